/*
 * Shows a modular offer screen with a trial purchase button and a decline button, using
 * SubscriptionPresenter to load content and run the purchase. onCreateView registers the fragment
 * with the host activity for activity results, builds and attaches the presenter, and reads the
 * screen code from the arguments. The presenter then calls back through the view methods to fill
 * the description and buttons, show or hide a progress dialog, report errors, or open the account
 * or High Five screens. Button taps log analytics that carry the code. When the fragment is
 * destroyed without either button having been tapped, it logs a dismissal.
 */
package org.alsanix.app.view.fragment.modular;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.subscription.SubscriptionPresenter;
import org.alsanix.app.subscription.SubscriptionView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.sbtviews.markdown.MarkdownView;
import org.alsanix.app.view.activity.ActivityResultListener;
import org.alsanix.app.view.activity.ToolbarHost;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;
import org.alsanix.app.view.fragment.BaseFragment;
import org.alsanix.app.view.fragment.power_up.HighFiveFragment;

@SuppressLint("InflateParams")
public class SevenDayTrialFragment extends BaseFragment implements ActivityResultListener, SubscriptionView {

    /*
    UI Views
     */

    @BindView(R.id.rbtn_try)
    RoundedButton rbtnTry;
    @BindView(R.id.rbtn_no_thanks)
    RoundedButton rbtnNoThanks;
    @BindView(R.id.mv_description)
    MarkdownView mvDescription;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;

    /*
    Dependencies
     */
    SubscriptionPresenter presenter;

    /*
    Attributes
     */

    private AlertDialog progressDialog;
    /**
     * Set from the "EXTRA_DATA" argument in onCreateView and sent with every button-tap event. It
     * stays empty if setup throws before that line runs.
     */
    private String code = "";
    /**
     * Set by either button handler. onDestroy logs its own dismissal event only while this is
     * still false.
     */
    private boolean actionTaken = false;

    /**
     * Replaces the current content with the High Five screen.
     */
    private void navigateToHighFive() {
        // Created with no arguments and swapped in as the current content under a freshly
        // generated tag.
        Fragment fragment = Fragment.instantiate(getActivity(), HighFiveFragment.class.getName(), null);
        DeepLinks.replaceContent(getActivity(), fragment, AppHelper.createUniqueFragmentTag(), false);
    }

    /*
    Callbacks
     */

    @OnClick
    public void actionButtonNoEvent() {
        // Set before the activity is finished, so the onDestroy that follows does not log a second
        // dismissal.
        actionTaken = true;

        AnalyticsTracker.getInstance().logEvent2("Modular Screen Button Tapped",
                shouldShowToolbar(),
                "Action Taken",
                "sbtapp://dl-dismissModular",
                "Code",
                code
        );
        AnalyticsTracker.getInstance().logNamedEvent("Modular Screen Button Tapped", "DISMISSED", shouldShowToolbar());
        // Finishing the host activity is how the decline closes this screen.
        getActivity().finish();
    }

    @OnClick
    public void actionButtonTryEvent() {
        actionTaken = true;
        AnalyticsTracker.getInstance().logEvent2("Modular Screen Button Tapped",
                shouldShowToolbar(),
                "Action Taken",
                "sbtapp://dl-purchase-yearly-7day-trial",
                "Code",
                code
        );
        AnalyticsTracker.getInstance().logNamedEvent("Modular Screen Button Tapped", "TAPPED PRODUCT", shouldShowToolbar());
        // Starts the purchase flow. The purchase result comes back through
        // onActivityResultDelivered.
        presenter.subscribe(getActivity());
    }

    /*
    ActivityResultListener implementation
     */

    @Override
    public void onActivityResultDelivered(int requestCode, int resultCode, Intent data) {
        // Results reach this method because onCreateView registered this fragment as the host's
        // result listener. They are passed straight to the presenter.
        presenter.notifyPurchaseResponse(requestCode, resultCode, data);
    }

    /*
    View implementation
     */

    @Override
    public void disableOptions() {
        // Hides the loader and the trial button while keeping the decline button. INVISIBLE keeps
        // the trial button's space so the layout does not shift.
        pbLoading.setVisibility(View.GONE);
        rbtnTry.setVisibility(View.INVISIBLE);
        rbtnNoThanks.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        // The dismissal is posted through the activity onto the UI thread, so the presenter can
        // call this from any thread.
        getActivity().runOnUiThread(() -> dismissProgressDialog());
    }

    private void dismissProgressDialog() {
        // The null check and the reset make extra hide calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ((ToolbarHost) getActivity()).setResultListener(this);

        // Any failure here, such as a missing arguments bundle, is recorded in Crashlytics and
        // logs the user out. The inflated view is still returned.
        try {
            presenter = (SubscriptionPresenter) PresenterFactory.newPresenter(SubscriptionPresenter.class, getContext());
            presenter.attachView(this);
            // Content loading starts before the code is read. A failure at this step leaves the
            // code empty and skips setting pendingAction.
            presenter.loadContent();
            code = getArguments().getString("EXTRA_DATA");
            // For example, a code of "Spring" gives "Spring Screen".
            pendingAction = String.format("%s Screen", code);
        } catch (Exception e) {
            // When the screen is being restored, a generic throwable is recorded instead of the
            // caught exception.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            ((ToolbarHost) getActivity()).logout();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is null here if PresenterFactory threw during onCreateView.
        if (presenter != null) {
            presenter.detachView();
        }

        // This runs only when the fragment is destroyed without either button having been tapped.
        if (!actionTaken) {
            AnalyticsTracker.getInstance().logNamedEvent("ModMod Button Tapped", "DISMISSED", shouldShowToolbar());
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void openAccount() {
        // Opens the account screen with request code 94. Its result returns through the host's
        // activity-result path.
        DeepLinks.startActivityFromFragment(this,
                PowerAccountActivity.class,
                shouldShowToolbar(),
                94,
                null
        );
    }

    /*
    Open the High Five Fragment
     */
    @Override
    public void openHighFive() {
        // Navigation is posted to the UI thread because the presenter may call this from
        // elsewhere.
        getActivity().runOnUiThread(() -> navigateToHighFive());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seven_day_trial;
    }

    @Override
    protected void setupViews() {
    }

    /*
    SubscriptionView implementation
     */

    @Override
    public void showButtons(PromoBanner tryBanner, PromoBanner noThanksBanner) {
        // Both banners are bound before the loader is hidden and the buttons shown, so neither
        // button appears with unbound content.
        ViewHelper.bindButton(rbtnNoThanks, noThanksBanner);
        ViewHelper.bindButton(rbtnTry, tryBanner);

        pbLoading.setVisibility(View.GONE);
        rbtnTry.setVisibility(View.VISIBLE);
        rbtnNoThanks.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDescription(String markdownText) {
        mvDescription.setMarkdownContent(markdownText);
    }

    @Override
    public void showError(int message, int title) {
        // A title of 0 means no title resource, so the alert is shown with the message only.
        if (title == 0) {
            AlertHelper.showErrorAlert(message, getActivity());
        } else {
            AlertHelper.showErrorAlertWithTitle(message, title, getActivity());
        }
    }

    @Override
    public void showProgressDialog(int message) {
        // The dialog cannot be cancelled by the user. It is stored in progressDialog so that
        // hideProgressDialog can dismiss it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_power_up_progress, null);
        ((TextView) dialogView.findViewById(R.id.txt_power_up_progress)).setText(message);
        dialogBuilder.setView(dialogView)
                .setCancelable(false);
        progressDialog = dialogBuilder.create();
        progressDialog.show();
    }
}
