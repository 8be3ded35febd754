/*
 * Shows a learning menu with three buttons, each opening a WebviewActivity on a bundled HTML page
 * with its own toolbar title. A LearnPresenter is created and attached in onCreateView, asked for
 * content in onStart and detached in onDestroyView. It reports back through updateContent, which
 * marks each played lesson with a check icon. If creating or attaching the presenter fails, the
 * error goes to Crashlytics and the user is logged out, and the null checks in onStart and
 * onDestroyView cover a presenter that was never assigned.
 */
package org.alsanix.app.view.fragment.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.LearnPresenter;
import org.alsanix.app.settings.LearnView;
import org.alsanix.app.view.activity.more.WebviewActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public class LearnFragment extends BaseFragment implements LearnView {

    /**
     * The three lesson buttons; updateContent adds a trailing check icon to each button whose
     * lesson has been played.
     */
    @BindView(R.id.btn_learn_basics)
    Button btnLearnBasics;
    @BindView(R.id.btn_learn_practice)
    Button btnLearnPractice;
    @BindView(R.id.btn_learn_works)
    Button btnLearnWorks;

    LearnPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @OnClick
    public void btnBasicsEvent() {
        // DeepLinks.createBundle packs the toolbar title resource and the page name for the
        // launched WebviewActivity; the other two handlers differ only in these two values.
        Bundle bundle = DeepLinks.createBundle(R.string.learn_basic_toolbar_title, "LearnBasics.html");
        DeepLinks.startActivityFromFragment(this, WebviewActivity.class, shouldShowToolbar(), 0, bundle);
    }

    @OnClick
    public void btnPracticeEvent() {
        Bundle bundle = DeepLinks.createBundle(R.string.learn_practice_toolbar_title, "LearnPractice.html");
        DeepLinks.startActivityFromFragment(this, WebviewActivity.class, shouldShowToolbar(), 0, bundle);
    }

    @OnClick
    public void btnWorksEvent() {
        Bundle bundle = DeepLinks.createBundle(R.string.learn_works_toolbar_title, "LearnWorks.html");
        DeepLinks.startActivityFromFragment(this, WebviewActivity.class, shouldShowToolbar(), 0, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when PresenterFactory threw in onCreateView before the assignment.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        try {
            this.presenter = (LearnPresenter) PresenterFactory.newPresenter(LearnPresenter.class, getContext());
            presenter.attachView(this);
        } catch (Exception e) {
            // A non-null savedInstanceState means the fragment is being restored, so a fixed
            // restore message is recorded instead of the caught exception.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Logout is the fallback for any failure above; execution still goes on to set the
            // toolbar title and return the view.
            activity.logout();
        }

        activity.showTitleResWithBack(R.string.learn_toolbar_title, false);
        return root;
    }

    @Override
    public void updateContent(boolean leanBasicsPlayed, boolean learnPracticePlayed, boolean learnWorksPlayed) {
        // One Drawable instance is shared by every button that gets the check.
        Drawable checkedIconResources = getResources().getDrawable(R.drawable.img_learn_check);

        if (leanBasicsPlayed) {
            // The icon goes in the right slot at its intrinsic size. A false flag leaves that
            // button's drawables unchanged, so this method never removes a check.
            btnLearnBasics.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIconResources, null);
        }

        if (learnPracticePlayed) {
            btnLearnPractice.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIconResources, null);
        }

        if (learnWorksPlayed) {
            btnLearnWorks.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIconResources, null);
        }
    }

    @Override
    protected void setupViews() {
        pendingAction = "Learn To Meditate Screen";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so content reloads each time the fragment
        // becomes visible again, for example after returning from a WebviewActivity.
        if (presenter != null) {
            presenter.loadContent();
        }
    }
}
