/*
 * Presenter for the general settings screen. loadContent builds an account summary off the main
 * thread, covering email, a subscription description, the app version and fitness-integration
 * state, and delivers it to the view on the main thread. It also drives the rating prompt, app
 * sharing and the support email. Fitness toggling is asynchronous: enableOrDisableFitTracking
 * shows progress, then fitHelper answers through the four FitCallback methods, each of which hides
 * progress and sets the switch. Activity results must be forwarded through
 * validatePermissionRequest so fitHelper receives them.
 */
package org.alsanix.app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.GoogleFitHelper;
import org.alsanix.app.common.util.RatingHelper;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;
import org.alsanix.app.sbtapi.model.user.Subscription;

public class SettingsPresenter2 extends BasePresenter<SettingsView> implements SettingsPresenter, GoogleFitHelper.FitCallback {

    public RatingHelper rateHelper;
    private final GoogleFitHelper fitHelper;

    public SettingsPresenter2(Context context){

        super(context, null);

        // The rating helper is configured for share-app prompts using the authorization loaded at
        // construction time and the current user id.
        rateHelper = RatingHelper.create(context, isIndependentFlow);
        rateHelper.configure(RatingHelper.RatingType.SHARE_APP, dataService, tokenRepository.load().getAuthorization(),
                                getUserId(), defaultScheduler );

        fitHelper = GoogleFitHelper.create(context, isIndependentFlow);
        // Registering this presenter as listener routes the enable and disable outcomes to the On*
        // methods below.
        fitHelper.setListener( this );
    }

    private ShareHelper executeShare() {

        return ShareHelper.create(ShareHelper.ShareType.APP, context);
    }

    @Override
    public void OnDisableFail() {

        if( !isViewAttached() ) return;

        // On failure the switch is reset to whatever fitHelper reports now, rather than to an
        // assumed value.
        getView().updateFitIntegration( fitHelper.isIntegrationEnabled() );
        getView().hideFitProgress();
        getView().showError( R.string.fit_disable_error );
    }

    @Override
    public void OnDisableSuccess() {

        if( !isViewAttached() ) return;

        getView().updateFitIntegration( false );
        getView().hideFitProgress();
    }


    @Override
    public void OnEnableFail() {

        if( !isViewAttached() ) return;

        getView().updateFitIntegration( fitHelper.isIntegrationEnabled() );
        getView().hideFitProgress();
    }

    @Override
    public void OnEnableSuccess() {

        if( !isViewAttached() ) return;

        getView().updateFitIntegration( true );
        getView().hideFitProgress();
    }

    @Override
    public void checkRateDialog() {

        // Only the eligibility answer is used, and the status callback is intentionally empty. The
        // dialog opens only when the user is eligible and a view is still attached.
        rateHelper.checkEligibility(new RatingHelper.RatingCallback() {
            @Override
            public void statusCallback(RatingsResponse ratingStatus) {

            }

            @Override
            public void isEligible(boolean eligible) {

                if( !eligible || !isViewAttached() ) return;

                rateHelper.showRatingDialog();
            }
        });
    }

    @Override
    public void enableOrDisableFitTracking( boolean read ) {

        if( isViewAttached() ) getView().showFitProgress();
        // true enables tracking; false disables it through disableFit2.
        if( read ) fitHelper.enableFit(); else fitHelper.disableFit2();
    }

    @Override
    public void loadContent() {

        // Runs on defaultScheduler and packs five values in a fixed order: email, subscription
        // text, active flag, version text and fit state. The subscriber casts them by index, so
        // the order must match.
        Single<Object[]> contentMaybe = Single.fromCallable(() -> {

            String userEmail = commonRepository.getString("USER_EMAIL_KEY");
            Subscription mySubscription = subscriptionRepository.load();
            boolean isActive = AppHelper.isSubscriptionActive( mySubscription );

            String subscriptionText = null;

            if( isActive ){

                String period = mySubscription.getPeriod();

                // Subscription text is built only if a view is attached at this moment; otherwise
                // it stays null and no subscription line is shown.
                if( isViewAttached() ) {

                    if( "lifetime".equals( period )) {
                        subscriptionText = context.getString(R.string.more_manage_subscription_lifetime);
                    } else if( AppHelper.isInFreeTrial( mySubscription )) {

                        String endsAt = DateUtils.formatLongDate(DateUtils.parseDate(mySubscription.getFreeTrialEndsAt()));
                        subscriptionText = String.format( context.getString(R.string.more_manage_subscription_trial_date), endsAt );
                    } else {
                        // Non-trial text depends on autoRenewing. Null gives the unknown-date
                        // text. True gives the renewal date with the period lowercased. False
                        // gives the canceled text with the period capitalized, so "monthly"
                        // becomes "Monthly".
                        if (mySubscription.getAutoRenewing() == null) {

                            subscriptionText = String.format(context.getString(R.string.more_manage_subscription_date_unknown), period);
                        } else if (Boolean.TRUE.equals( mySubscription.getAutoRenewing() )) {

                            String expiry = DateUtils.formatLongDate(DateUtils.parseApiDate(mySubscription.getExpiryDate()));
                            subscriptionText = String.format(context.getString(R.string.more_manage_subscription_date),
                                    period.toLowerCase(Locale.US), expiry);
                        } else {

                            String cancelPeriod = period.substring(0, 1).toUpperCase(Locale.US) + period.substring(1);
                            String expiry = DateUtils.formatLongDate(DateUtils.parseApiDate(mySubscription.getExpiryDate()));
                            subscriptionText = String.format(context.getString(R.string.more_manage_subscription_date_canceled), cancelPeriod, expiry);
                        }
                    }
                }
            }

            // Stays empty if the package lookup throws; the exception is recorded to Crashlytics
            // and loading continues.
            String versionText = "";
            PackageManager manager = context.getPackageManager();

            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionText = String.format(context.getString(R.string.more_version), info.versionName);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException( e );
            }

            boolean enabled = fitHelper.isIntegrationEnabled();
            return new Object[]{userEmail, subscriptionText, isActive, versionText, enabled};
        });

        addDisposable( contentMaybe.subscribeOn( defaultScheduler ).observeOn(AndroidSchedulers.mainThread()).subscribe(stuff -> {

            if( !isViewAttached() ) return;

            // Email and subscription text are shown only when present, while loadFinished is
            // always called with the active flag, version and fit state.
            if (stuff[0] != null) getView().showLoggedUser((String) stuff[0]);
            if (stuff[1] != null) getView().showSubscription((String) stuff[1]);

            getView().loadFinished((Boolean) stuff[2], (String) stuff[3], (Boolean) stuff[4]);
        }, AppHelper::reportError ));
    }


    @Override
    public void openSupport() {

        String subject = context.getString(R.string.feedback_email_subject);
        String guid = commonRepository.getString("GUID_KEY");

        // The context is cast to Activity, so openSupport requires the presenter to have been
        // built with an Activity context.
        AppHelper.sendFeedbackEmail((Activity) context, guid, subject, getUserId(), defaultScheduler );

        AnalyticsTracker.getInstance().logScreen("Customer Support Screen", (Activity) context, null);
    }

    @Override
    public void rateApp() {

        // The status is marked RATED as soon as the store opens, without any confirmation that a
        // rating was left.
        rateHelper.openPlayStore();
        rateHelper.updateRatingStatus(RatingHelper.RatingStatus.RATED);
    }

    @Override
    public void shareApp() {

        // The ShareHelper is created on defaultScheduler and handed to the view on the main
        // thread, only if a view is still attached.
        Single<ShareHelper> shareMaybe = Single.fromCallable( this::executeShare );

        addDisposable( shareMaybe.subscribeOn( defaultScheduler ).observeOn(AndroidSchedulers.mainThread()).subscribe(helper -> {

            if( !isViewAttached() ) return;

            getView().showShare( helper );
        }));
    }

    @Override
    public void validatePermissionRequest(int requestCode, int returnCode) {

        // Request and result codes are passed unchanged to fitHelper.
        fitHelper.onActivityResult( requestCode, returnCode );
    }
}
