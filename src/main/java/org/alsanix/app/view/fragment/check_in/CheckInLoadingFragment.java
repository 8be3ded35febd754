/*
 * Shows an animated loading image while the shared check-in presenter fetches recommendations,
 * then moves on or shows one of two error states. onStart starts the fetch through
 * retryButtonClickEvent when a presenter exists. The presenter replies through nextStep, showError
 * or showErrorPick. The two error replies change the views on the UI thread. A pick error also
 * rebuilds the options menu, which adds a finish item that replaces the content with a fresh root
 * check-in fragment.
 */
package org.alsanix.app.view.fragment.check_in;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.checkin.CheckInPresenter;
import org.alsanix.app.checkin.CheckInView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.fragment.CheckInFragment;

public class CheckInLoadingFragment extends CheckInStepFragment implements CheckInView {
    @BindView(R.id.iv_check_in_loading)
    ImageView ivCheckInLoading;
    @BindView(R.id.iv_checkin_loading_pick_something)
    ImageView ivCheckinLoadingPickSomething;
    @BindView(R.id.rbtn_checkin_loading_pick_something)
    RoundedButton rbtnCheckinLoadingPickSomething;
    @BindView(R.id.txt_check_in_loading_retry)
    TextView txtCheckInLoadingRetry;

    /**
     * This is a fetch failure the user can retry: the error image is shown and the retry text
     * becomes visible again.
     */
    private void showLoadingError() {
        this.ivCheckInLoading.setImageResource(R.drawable.img_loading_recommentations_error);
        this.txtCheckInLoadingRetry.setVisibility(View.VISIBLE);
    }

    /**
     * This is a pick error, which has no retry. It shows the error image plus a button that goes
     * back to the previous step, and hides the back arrow.
     */
    private void showPickErrorView() {
        this.ivCheckInLoading.setImageResource(R.drawable.img_loading_recommentations_error);
        this.ivCheckinLoadingPickSomething.setVisibility(0);
        this.rbtnCheckinLoadingPickSomething.setVisibility(0);
        this.activity.showBackArrow(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_in_loading;
    }

    @Override
    public void nextStep() {
        // The same presenter goes to the recommended step, so the wizard state carries over, and a
        // unique tag keeps each pushed fragment distinct.
        DeepLinks.replaceContent(this.getActivity(), newFragment(this.presenter, CheckInRecommendedFragment.class), AppHelper.createUniqueFragmentTag(), true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        CheckInPresenter checkInPresenter = this.presenter;
        // The finish menu appears only when the presenter reports a pick error; showErrorPick
        // invalidates the menu so that this check runs again.
        if (checkInPresenter != null && checkInPresenter.isPickError()) {
            inflater.inflate(R.menu.erro_loading_fragment, menu);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.activity.showToolbar();
        this.activity.setToolbarTitle("");
        this.activity.hideBackArrow();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_finish) {
            return super.onOptionsItemSelected(item);
        } else {
            // A null presenter and the fixed "root_fragment" tag restart check-in from its root
            // screen.
            DeepLinks.replaceContent(this.getActivity(), newFragment(null, CheckInFragment.class), "root_fragment", false);
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // retryButtonClickEvent dereferences the presenter, so the automatic fetch is skipped when
        // there is none.
        if (this.presenter != null) {
            this.retryButtonClickEvent();
        }

    }

    @OnClick
    public void pickButtonClickEvent() {
        this.getActivity().onBackPressed();
    }

    @OnClick
    public void retryButtonClickEvent() {
        this.ivCheckInLoading.setImageResource(R.drawable.aimg_loading_recommentations);
        ((Animatable)this.ivCheckInLoading.getDrawable()).start();
        this.txtCheckInLoadingRetry.setVisibility(View.INVISIBLE);
        // Nothing is returned here; the result comes back later through nextStep, showError or
        // showErrorPick.
        this.presenter.getRecommendations();
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public void showError() {
        Activity activity = this.getActivity();
        if (activity != null) {
            // The view changes are posted to the UI thread, whichever thread calls showError, and
            // only while the fragment is attached to an activity.
            activity.runOnUiThread(() -> {
                showLoadingError();
            });
        }
    }

    @Override
    public void showErrorPick() {
        Activity activity = this.getActivity();
        if (activity != null) {
            // The menu is invalidated so that onCreateOptionsMenu runs again and, now that
            // isPickError is reported, adds the finish item.
            activity.invalidateOptionsMenu();
            activity.runOnUiThread(() -> {
                showPickErrorView();
            });
        }
    }
}
