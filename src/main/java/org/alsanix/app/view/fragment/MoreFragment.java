/*
 * Drives the app's "More" settings screen, a fragment that also acts as the SettingsView for a
 * SettingsPresenter. The presenter is built in onCreateView, attached to this view, and asked to
 * load content on every onStart; it answers through view callbacks such as loadFinished,
 * showLoggedUser and showSubscription, which fill in the bound views. Taps on the bound rows
 * either start another activity, replace the current content with a new fragment, or delegate to
 * the presenter. loadFinished also consumes any pending deep link by calling the matching click
 * handler. Activity and permission results are routed back to the presenter, and the presenter is
 * detached in onDestroyView.
 */
package org.alsanix.app.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.SettingsPresenter;
import org.alsanix.app.settings.SettingsView;
import org.alsanix.app.sbtviews.ShapeUtils;
import org.alsanix.app.view.activity.ActivityResultListener;
import org.alsanix.app.view.activity.more.NotificationsActivity;
import org.alsanix.app.view.activity.more.PremiumMembershipActivity;
import org.alsanix.app.view.activity.more.WebviewActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.account.SignInSignUpFragment;
import org.alsanix.app.view.fragment.more.ContactUsFragment;
import org.alsanix.app.view.fragment.more.LearnFragment;

public class MoreFragment extends BaseFragment implements SettingsView, ActivityResultListener {
    /**
     * Assigned in onCreateView; it stays null only when PresenterFactory.newPresenter throws,
     * which is why onStart and onDestroyView check it.
     */
    SettingsPresenter presenter;
    /**
     * Fetched in onCreate, so the click handlers that log through it depend on onCreate having run
     * first.
     */
    AnalyticsTracker analytics4;

    @BindView(R.id.btn_more_signin_signup)
    Button btnMoreSigninSignup;
    @BindView(R.id.txt_more_premium)
    TextView txtMorePremium;
    @BindView(R.id.txt_more_version)
    TextView txtMoreVersion;
    @BindView(R.id.iv_more_icon_premium)
    ImageView ivMoreIconPremium;
    @BindView(R.id.sw_more_fit)
    Switch swMoreFit;
    @BindView(R.id.pb_fit_progress)
    AVLoadingIndicatorView pbFitProgress;

    public MoreFragment() {
        checkedFlag = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics4 = AnalyticsTracker.getInstance();
        // Runs on every fragment creation, including re-creation after the fragment is restored.
        this.analytics4.setAmplitudeUser("Viewed More");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registers this fragment with the host activity in its ActivityResultListener role, so
        // results the activity receives can reach onActivityResultDelivered.
        activity.setResultListener(this);

        // If the presenter cannot be created or attached, the failure is reported and the user is
        // logged out. When savedInstanceState is present a generic restore Throwable is recorded
        // instead of the caught exception.
        try {
            presenter = (SettingsPresenter) PresenterFactory.newPresenter(SettingsPresenter.class, getContext());
            presenter.attachView(this);
        }catch (Exception e){
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            }else{
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            activity.logout();
        }

        // Toolbar setup runs even when presenter creation failed above.
        activity.showToolbar();
        activity.setTitleRes(R.string.more_toolbar_title);
        activity.hideBackArrow();
        return view;
    }

    @Override
    protected void setupViews() {
        pendingAction = "More Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @OnClick
    public void btnAboutEvent() {
        // Opens the web view with the About title and the About.html page, using request code 0.
        DeepLinks.startActivityFromFragment(this, WebviewActivity.class, shouldShowToolbar(), 0, DeepLinks.createBundle(R.string.about_toolbar_title, "About.html"));
    }

    @OnClick
    public void btnShareEvent() {
        presenter.shareApp();
    }

    @OnClick
    public void btnRateEvent() {
        presenter.rateApp();

        // The second argument is the same shouldShowToolbar() value passed to the other analytics
        // and navigation calls here.
        this.analytics4.logEvent2("Rated App", shouldShowToolbar());
    }

    @OnClick
    public void btnSupportEvent() {
        // Each replacement gets a fresh tag from createUniqueFragmentTag, so repeated taps never
        // reuse an existing fragment tag.
        DeepLinks.replaceContent(getActivity(), Fragment.instantiate(getActivity(), ContactUsFragment.class.getName(), null), AppHelper.createUniqueFragmentTag(), false);
    }

    @OnClick
    public void btnSignInSignUpEvent() {
        DeepLinks.replaceContent(getActivity(), Fragment.instantiate(getActivity(), SignInSignUpFragment.class.getName(), null), AppHelper.createUniqueFragmentTag(), false);
    }

    @OnClick
    public void btnLearnEvent() {
        DeepLinks.replaceContent(getActivity(), Fragment.instantiate(getActivity(), LearnFragment.class.getName(), null), AppHelper.createUniqueFragmentTag(), false);
    }

    @OnClick
    public void btnNotificationsEvent() {
        DeepLinks.startActivityFromFragment(this, NotificationsActivity.class, shouldShowToolbar(), 0, null);
    }

    @OnClick
    public void swFitClickEvent() {
        // A Switch toggles itself before its click listener runs, so isChecked() already reports
        // the new state the user asked for.
        presenter.enableOrDisableFitTracking(swMoreFit.isChecked());
    }

    @Override
    public void updateFitIntegration(boolean enabled) {
        // setChecked does not fire the click listener, so updating the switch here does not call
        // enableOrDisableFitTracking again.
        swMoreFit.setChecked(enabled);

        if (enabled) {
            AnalyticsTracker.getInstance().logEvent2("Turned Health Kit On", shouldShowToolbar());
        } else {
            AnalyticsTracker.getInstance().logEvent2("Turned Health Kit Off", shouldShowToolbar());
        }
    }


    @OnClick
    public void btnPremiumEvent() {
        // Members go to PremiumMembershipActivity with request code 0; everyone else goes to
        // PowerUpActivity with request code 95, whose RESULT_OK reloads content in
        // onActivityResult.
        if (presenter.hasPremiumSubscription()) {
            DeepLinks.startActivityFromFragment(this, PremiumMembershipActivity.class, shouldShowToolbar(), 0, null);
        } else {
            this.analytics4.setAmplitudeUser("Viewed Upgrade to Premium");
            DeepLinks.startActivityFromFragment(this, PowerUpActivity.class, shouldShowToolbar(), 95, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guard for the case where presenter creation failed in onCreateView.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoggedUser(String loggedUser) {
        // Builds a two-line label: the manage-account string, a newline, then the user name tinted
        // with cell_footer across its whole length, from 0 to length().
        Spannable loggedUserLabelSpannable = new SpannableString(getString(R.string.more_manage_account));
        Spannable loggedUserSpannable = new SpannableString(loggedUser);
        loggedUserSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cell_footer)), 0, loggedUserSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        btnMoreSigninSignup.setText(TextUtils.concat(loggedUserLabelSpannable, "\n", loggedUserSpannable));
    }

    @Override
    public void loadFinished(boolean premiumMembership, String appVersion, boolean fitEnabled) {
        txtMoreVersion.setText(appVersion);

        if (DeepLinks.hasDeepLink()) {
            // Only the first matching branch runs. The membership link acts only for members and
            // the premium link only for non-members; otherwise the chain moves on to the other
            // checks.
            if (DeepLinks.isDeepLink("sbtapp://dl-notifScreen")) {
                btnNotificationsEvent();
            } else if (DeepLinks.isDeepLink("sbtapp://dl-membership") && premiumMembership) {
                btnPremiumEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-premium") && !premiumMembership) {
                btnPremiumEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-applicablePurchaseSubscription")) {
                btnPremiumEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-rateapp")) {
                btnRateEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-learn")) {
                btnLearnEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-settings")) {
                btnSignInSignUpEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-feedback")) {
                btnSupportEvent();
            } else if(DeepLinks.isDeepLink("sbtapp://dl-shareapp")) {
                btnShareEvent();
            }

            // Cleared whether or not a branch matched, so a later loadFinished, for example after
            // the next onStart reload, does not act on the same link again.
            DeepLinks.clearDeepLink();
        }

        // Sets the switch directly, without the on/off analytics events that updateFitIntegration
        // logs.
        swMoreFit.setChecked(fitEnabled);
    }

    @Override
    public void showSubscription(String subscriptionDescription) {
        Spannable membershipActionLabelSpannable = new SpannableString(getString(R.string.more_manage_subscription));
        Spannable membershipStatusSpannable = new SpannableString(subscriptionDescription);
        membershipStatusSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cell_footer)), 0, membershipStatusSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Puts the premium cell into manage-subscription mode: the text becomes two lines, the
        // icon is hidden, and the padding is set to 24, 12, 16 and 12 dp (left, top, right,
        // bottom), converted to pixels.
        txtMorePremium.setTextColor(ContextCompat.getColor(getContext(), R.color.light_main_text_color));
        txtMorePremium.setText(TextUtils.concat(membershipActionLabelSpannable, "\n", membershipStatusSpannable));
        ivMoreIconPremium.setVisibility(View.GONE);
        txtMorePremium.setPadding(ShapeUtils.dpToPx(24.0F, getResources()), ShapeUtils.dpToPx(12.0F, getResources()), ShapeUtils.dpToPx(16.0F, getResources()), ShapeUtils.dpToPx(12.0F, getResources()));
    }

    @Override
    public void showError(int stringResourceId) {
        AlertHelper.showErrorAlert(stringResourceId, getActivity());
    }

    @Override
    public void showShare(ShareHelper shareHelper) {
        shareHelper.shareFromFragment(this);
    }

    @Override
    public void showFitProgress() {
        pbFitProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFitProgress() {
        pbFitProgress.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and only for the request code the presenter
        // asked for; an empty grantResults array is ignored.
        if (requestCode == presenter.getRequestedPermission() && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.executeWaiting();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: code 95 with RESULT_OK reloads content; code 93 with any result checks the rate
        // dialog; code 95 with RESULT_CANCELED, like every other code, falls through to
        // validatePermissionRequest.
        if (requestCode == 95 && resultCode == Activity.RESULT_OK) {
            presenter.loadContent();
        } else if(requestCode == 93) {
            presenter.checkRateDialog();
        } else {
            presenter.validatePermissionRequest(requestCode, resultCode);
        }
    }

    @Override
    public void onActivityResultDelivered(int requestCode, int resultCode, Intent data) {
        // Results the activity forwards skip the 95 and 93 special cases and always go to
        // validatePermissionRequest.
        presenter.validatePermissionRequest(requestCode, resultCode);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (presenter != null) {
            // Reloads on every start, so returning from another screen refreshes the version,
            // subscription and fit state.
            presenter.loadContent();
        }
    }

}
