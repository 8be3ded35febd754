/*
 * Shows the current subscription and routes support requests. internalLoad reads the subscription
 * synchronously from subscriptionRepository and picks the support button label by payment
 * processor. It then builds a status sentence and a renewal sentence from the trial, lifetime and
 * autoRenewing state, and posts them to the view on the UI thread. requestSupport applies the same
 * processor, period and autoRenewing checks to choose a store page, a processor account page or a
 * support email. Both paths cast context to an Activity.
 */
package org.alsanix.app.settings;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.Subscription;

public class SubscriptionPresenter extends BasePresenter<SubscriptionView> implements SubscriptionActions {

    /**
     * Default label, kept whenever none of the processor branches below replaces it.
     */
    int supportButtonText = R.string.premium_membership_support;

    public SubscriptionPresenter(Context context){

        super(context, null);
    }

    private void internalLoad() {

        if( isViewAttached() ) getView().showLoading();

        Subscription subscription = subscriptionRepository.load();

        final String period = subscription.getPeriod();
        final boolean isLifetime = "lifetime".equals( period );
        final boolean isInTrial = AppHelper.isInFreeTrial( subscription );

        // For the store processor, lifetime purchases get the order label, and only known
        // auto-renew states get the subscriptions label.
        if( "Google Play".equals( subscription.getProcessor() )) {

            if( isLifetime ){
                supportButtonText = R.string.premium_membership_store_order;
            }
            else if( subscription.getAutoRenewing() != null ) {
                supportButtonText = R.string.premium_membership_store_subs;
            }
        } else if( "Recurly".equals( subscription.getProcessor() ))
            supportButtonText = R.string.premium_membership_recurly;

        // Formatted once up front and reused in the trial and renewal sentences.
        String expDate = DateUtils.formatLongDate(DateUtils.parseApiDate(subscription.getExpiryDate()));

        String text = "";
        String renew = "";

        if( !isInTrial ){

            // Outside a trial, the canceled wording needs autoRenewing explicitly false and a
            // non-lifetime period; null or true both use the standard text.
            if( subscription.getAutoRenewing() != null && Boolean.FALSE.equals(subscription.getAutoRenewing()) && !isLifetime) {

                text = String.format(context.getString(R.string.premium_membership_text_canceled), period);
            } else {

                text = String.format(context.getString(R.string.premium_membership_text), period);
            }
        } else {

            // During a trial, the three autoRenewing states pick different texts. Null gives the
            // standard text plus an unknown-renewal note, false gives the canceled-trial text with
            // expiry, and true gives the trial-renewal text with period and expiry.
            if( subscription.getAutoRenewing() == null) {

                text = String.format(context.getString(R.string.premium_membership_text), period);
                renew = context.getString(R.string.premium_membership_renew_unknown);
            } else if( Boolean.FALSE.equals(subscription.getAutoRenewing())) {

                text = String.format(context.getString(R.string.premium_membership_text_canceled_trial), expDate);
            } else {

                text = String.format(context.getString(R.string.premium_membership_renew_text_trial), period, expDate);
            }
        }

        // The renewal sentence here applies only to non-lifetime, non-trial subscriptions;
        // lifetime ones keep an empty renew.
        if( !isLifetime && !isInTrial ) {
            if (subscription.getAutoRenewing() == null) {
                renew = context.getString(R.string.premium_membership_renew_unknown);
            } else if (Boolean.TRUE.equals(subscription.getAutoRenewing())) {
                renew = String.format(context.getString(R.string.premium_membership_renew_text), expDate);
            } else {
                renew = String.format(context.getString(R.string.premium_membership_renew_canceled), expDate);
            }
        }

        // The two parts are joined with one space, so an empty renew leaves a trailing space; for
        // example "A" and "" give "A ".
        final String fullMessage = String.format("%s %s", text, renew);

        // Attachment is checked before posting, not inside the Runnable. runOnUiThread runs the
        // action immediately when already on the UI thread.
        if( isViewAttached() )
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    getView().hideLoading();
                    getView().showSubscriptionInfo( period, supportButtonText, isLifetime, fullMessage);
                }
            });
    }

    private void requestSupportByMail(){

        String subject = context.getString(R.string.subscription_support_email_subject);
        String guid = commonRepository.getString("GUID_KEY");

        // The context is cast to AppCompatActivity here.
        AppHelper.sendFeedbackEmail((AppCompatActivity) context, guid, subject, getUserId(), defaultScheduler );
    }

    @Override
    public void loadContent() {

        internalLoad();
    }

    /**
     * Google Play lifetime opens the general account page, and Google Play with a known auto-renew
     * state opens the subscription page for its product id. Google Play with a null auto-renew
     * state falls back to email. The second processor opens its account page, and any other
     * processor sends email.
     */
    @Override
    public void requestSupport() {

        Subscription currentSubscription = subscriptionRepository.load();

        if( "Google Play".equals( currentSubscription.getProcessor() )) {

            if( "lifetime".equals( currentSubscription.getPeriod() )){
                AppHelper.openUrl(context, "https://play.google.com/store/account");
            } else {

                if( currentSubscription.getAutoRenewing() == null )
                    requestSupportByMail();
                else {
                    String product = String.format( "https://play.google.com/store/account/subscriptions?sku=%s&package=org.alsanix.app",
                            currentSubscription.getProductId() );
                    AppHelper.openUrl(context, product);
                }
            }
        } else if( "Recurly".equals( currentSubscription.getProcessor() )) {

            AppHelper.openUrl(context, "https://subscriptions.example/account");
        } else
            requestSupportByMail();
    }
}
