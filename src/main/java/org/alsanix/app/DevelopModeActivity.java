/*
 * Debug screen that shows cached subscription, user, A/B test, preference, remote-config and
 * sync-state values. Its buttons clear A/B tests, force content or user-data sync, and run
 * subscription cancel checks through the billing client. onCreate binds views, opens the billing
 * connection and fills most text views synchronously from local caches. It then starts a
 * background thread that reads sync state and flows from the local database and posts them back to
 * the UI thread. The cancel button first calls hasActiveSubscription, which chains a subscription
 * query into an in-app query whose result sets hasSubscription. It then issues a purchases query
 * for the checked radio button, and that query's callback can set cancelSucceeded.
 */
package org.alsanix.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.jobs.ContentJob;
import org.alsanix.app.common.jobs.UserDataJob;
import org.alsanix.app.common.util.FirebaseDataSource;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.journal.BaseCache;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.journal.ABTestsCache;
import org.alsanix.app.model.ABTests;
import org.alsanix.app.api.entity.local.UserSyncState;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.user.Subscription;

@SuppressLint("SetTextI18n")
public class DevelopModeActivity extends InjectableActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Created and connected in onCreate and set to null in onDestroy, so it is null outside that
     * span; hasActiveSubscription checks for null.
     */
    private BillingClient billingClient;

    /**
     * Package-private so the field injector in this package can assign it. It is set during
     * super.onCreate and read when the remote-config listing is built.
     */
    FirebaseDataSource remoteConfig;

    /**
     * The id of its checked button picks which purchases query the cancel button runs; an id
     * matching no option runs no query.
     */
    @BindView(R.id.radio_subs) RadioGroup radioSubs;
    @BindView(R.id.textview_user_id) TextView textviewUserId;

    @BindView(R.id.textview_subscription) TextView textviewSubscription;

    @BindView(R.id.textview_sync_content) TextView textviewSyncContent;
    @BindView(R.id.textview_sync_data_sync) TextView textviewSyncDataSync;
    @BindView(R.id.textview_sync_data_user) TextView textviewSyncDataUser;
    @BindView(R.id.textview_flow_data_user) TextView textviewFlowDataUser;

    @BindView(R.id.textview_common_text) TextView textviewCommonText;

    @BindView(R.id.textview_ab_test) TextView textviewAbTest;

    @BindView(R.id.textview_remote_config) TextView textviewRemoteConfig;

    /**
     * Written only in the final callback of the query chain: true when the combined list from both
     * queries is non-empty. hasActiveSubscription returns it right after starting a new chain, so
     * a call sees the value from an earlier completed chain, or false if none has finished.
     */
    boolean hasSubscription = false;

    /**
     * Set from hasActiveSubscription at the start of each cancel click; a purchases query callback
     * can later set it to true. The toast reads it as it stands within the same click handler.
     */
    boolean cancelSucceeded = false;

    /**
     * Required by the purchases listener; updates are ignored, and this screen starts no purchase
     * flow because the purchase button's handler is empty.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }

    /**
     * The setup result is not recorded, so nothing here tracks whether the client is ready when
     * queries are made.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

    }

    /**
     * Disconnection is not handled and no reconnect is attempted.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * loadSyncInfo does database reads, so it runs on a new thread and posts its result back
     * through runOnUiThread.
     */
    private void startSyncInfoLoad() {
        new Thread(this::loadSyncInfo).start();
    }

    /**
     * Marks the cancel check as succeeded when the query's response code equals that of a
     * BillingResult built with builder defaults. The returned list is not inspected, and a
     * different code leaves the flag unchanged.
     */
    private void onLifetimeCancelChecked(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingResult.newBuilder().build().getResponseCode()) {
            cancelSucceeded = true;
        }
    }

    /**
     * Same check as the lifetime handler, for the monthly query.
     */
    private void onMonthlyCancelChecked(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingResult.newBuilder().build().getResponseCode()) {
            cancelSucceeded = true;
        }
    }

    /**
     * Same check as the lifetime handler, for the yearly query.
     */
    private void onYearlyCancelChecked(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingResult.newBuilder().build().getResponseCode()) {
            cancelSucceeded = true;
        }
    }

    /**
     * Same check as the lifetime handler, for the semiannual query.
     */
    private void onSemiannuallyCancelChecked(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingResult.newBuilder().build().getResponseCode()) {
            cancelSucceeded = true;
        }
    }

    /**
     * Same check as the lifetime handler, for the yearly trial query.
     */
    private void onYearlyTrialCancelChecked(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingResult.newBuilder().build().getResponseCode()) {
            cancelSucceeded = true;
        }
    }

    /**
     * Touches views, so it must run on the UI thread. The flow list is shown through its toString.
     */
    private void showSyncInfo(UserSyncState syncState, List list) {
        textviewSyncContent.setText("LAST CONTENT UPDATE: " + syncState.getLastContentUpdate());
        textviewSyncDataSync.setText("LAST SYNC: " + syncState.getLastSync());
        textviewSyncDataUser.setText("LAST USER: " + syncState.getLastUserDataUpdate());
        textviewFlowDataUser.setText("FLOWS: " + list.toString());
    }

    /**
     * Loads the cached device session and uses its user id to read that user's sync state and
     * flows. The sync state comes from AppHelper, which supplies a default when needed. Both
     * results are handed to showSyncInfo on the UI thread. With no cached session it returns early
     * and the sync text views keep their layout text.
     */
    private void loadSyncInfo() {
        BaseCache<DeviceSessionResponse> cache = new DeviceSessionCache(this);
        DeviceSessionResponse session = cache.load();
        if (session == null) {
            return;
        }
        UserSyncState syncState = AppHelper.getSyncStateOrDefault(LocalDatabase.getInstance().localUserDataDao(), session.getData().getAttributes().getUserId());
        List list = LocalDatabase.getInstance().independentFlowDao().getFlowsForUser(session.getData().getAttributes().getUserId());
        runOnUiThread(() -> showSyncInfo(syncState, list));
    }

    /**
     * Final step of the chain: it appends the in-app results, then sets hasSubscription from the
     * combined size. For example, two subscription entries and none in-app give size 2, so the
     * flag is true. A null list adds nothing, so if both queries return null the flag becomes
     * false.
     */
    private void onAllPurchasesQueried(List allPurchases, BillingResult billingResult, List purchases) {
        if (purchases != null) {
            allPurchases.addAll(purchases);
        }
        hasSubscription = allPurchases.size() != 0;
    }

    /**
     * Middle step: it keeps the subscription query results in the shared list, then queries the
     * single lifetime product as type inapp. The same list is passed on, so the final count covers
     * both queries.
     */
    private void queryInAppPurchases(List allPurchases, BillingResult billingResult, List purchases) {
        if (purchases != null) {
            allPurchases.addAll(purchases);
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(Collections.singletonList("sbt_all_ages_lifetime_subscription")).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult2, purchases2) -> {
            onAllPurchasesQueried(allPurchases, billingResult2, purchases2);
        });
    }

    /**
     * Bound to the purchase button; the body is empty, so clicks have no effect.
     */
    @OnClick
    public void buttonPurchaseSubs(View v) {

    }

    /**
     * Refreshes the subscription check and returns when hasActiveSubscription reports false; in
     * that case no query runs and no toast is shown. Otherwise it queries purchases of the type
     * that matches the checked option, then shows OK or FAIL from cancelSucceeded.
     */
    @OnClick @SuppressLint("NonConstantResourceId")
    public void buttonCancelSubs(View v) {
        int id = radioSubs.getCheckedRadioButtonId();

        cancelSucceeded = hasActiveSubscription();
        if (!cancelSucceeded) {
            return;
        }

        // The lifetime option queries type inapp and the other four query subs. If no radio is
        // checked, no branch matches and no query runs, but the toast still shows.
        if (id == R.id.radioLifetime) {
            billingClient.queryPurchasesAsync(
                    "inapp",
                    (billingResult, list) -> onLifetimeCancelChecked(billingResult, list)
            );
        } else if (id == R.id.radioMonthly) {
            billingClient.queryPurchasesAsync(
                    "subs",
                    (billingResult, list) -> onMonthlyCancelChecked(billingResult, list)
            );
        } else if (id == R.id.radioYearly) {
            billingClient.queryPurchasesAsync(
                    "subs",
                    (billingResult, list) -> onYearlyCancelChecked(billingResult, list)
            );
        } else if (id == R.id.radioSemiannually) {
            billingClient.queryPurchasesAsync(
                    "subs",
                    (billingResult, list) -> onSemiannuallyCancelChecked(billingResult, list)
            );
        } else if (id == R.id.radioYearly7Trial) {
            billingClient.queryPurchasesAsync(
                    "subs",
                    (billingResult, list) -> onYearlyTrialCancelChecked(billingResult, list)
            );
        }

        Toast.makeText(
                this,
                String.format(
                        Locale.getDefault(),
                        "CANCEL - %s",
                        cancelSucceeded ? "OK" : "FAIL"
                ),
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Stores null in the A/B test cache and blanks the view; the view is not reloaded from the
     * cache afterwards.
     */
    @OnClick
    public void buttonClearAb(View v) {
        new ABTestsCache(this).store(null);
        textviewAbTest.setText("");
    }

    /**
     * Refreshes content immediately, then resets the scheduled content job through
     * cancelAndSchedule.
     */
    @OnClick
    public void buttonContentSync(View v) {
        SyncManager.getInstance().refreshContent();
        ContentJob.cancelAndSchedule();
    }

    /**
     * Calls syncAllData with null and true, then resets the scheduled user-data job the same way
     * the content button does.
     */
    @OnClick
    public void buttonDataSync(View v) {
        SyncManager.getInstance().syncAllData(null, true);
        UserDataJob.cancelAndSchedule();
    }

    // Queries subscriptions, then in-app purchases; results arrive asynchronously,
    // so the returned flag reflects the last completed query.
    public boolean hasActiveSubscription() {
        // With no billing client no query is made and the stored flag is returned unchanged. Each
        // call creates a fresh result list shared only by its own two chained callbacks, so
        // separate calls do not mix results.
        if (billingClient != null) {
            List allPurchases = new ArrayList<>();
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(Arrays.asList("sbt_all_ages_monthly_subscription", "sbt_all_ages_semiannually_subscription",
                    "sbt_all_ages_yearly_subscription", "sbt_all_ages_yearly_seven_trial_subscription")).setType("subs");
            billingClient.querySkuDetailsAsync(params.build(), (billingResult, purchases) -> {
                queryInAppPurchases(allPurchases, billingResult, purchases);
            });
        }
        return hasSubscription;
    }

    /**
     * Builds the screen in order: view binding, the billing connection, then one braced block per
     * data source, so each block can reuse the local name cache. Only the sync-state part loads
     * asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate fires the context-available listener that injects remoteConfig, so the
        // remote-config block below relies on this call coming first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop_mode);

        // Must follow setContentView so the bound views exist; binding throws if a required view
        // id is missing from the layout.
        ButterKnife.bind(this);

        setTitle("Develop Mode");

        // Registers this activity for purchase updates here and for connection state on the next
        // line. startConnection returns at once, so later queries can be issued before setup
        // completes.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);

        {
            // Shows the cached subscription, then its expiry beside the current time, both as
            // epoch milliseconds and as Date strings so they can be compared by eye. For example,
            // if the current number is larger than the subscription number, the expiry has passed.
            // With no cached subscription the view keeps its layout text.
            PremiumCache cache = new PremiumCache(this);
            Subscription subscription = cache.load();
            if (subscription != null) {
                Date subscriptionDate = DateUtils.parseApiDate(subscription.getExpiryDate());
                Date currentDate =  new Date();

                String dateDetails = String.format(
                        Locale.getDefault(),
                        "\n\n INTEGER \n Subscription %d \nCurrent %d",
                        subscriptionDate.getTime(),
                        currentDate.getTime()
                );

                dateDetails += String.format(
                        Locale.getDefault(),
                        "\n\n DATE \n Subscription %s \nCurrent %s",
                        subscriptionDate.toString(),
                        currentDate.toString()
                );

                textviewSubscription.setText("SUBSCRIPTION: " + subscription.toString() + dateDetails);
            }
        }
        {
            // Shows the user id from the cached device session, if one exists.
            DeviceSessionCache cache = new DeviceSessionCache(this);
            DeviceSessionResponse deviceSessionResponse = cache.load();
            if (deviceSessionResponse != null) {
                textviewUserId.setText("USER: " + deviceSessionResponse.getData().getAttributes().getUserId());
            }
        }
        {
            // Shows the current A/B test assignment through toString; the clear button later
            // blanks this view.
            ABTestsCache cache = new ABTestsCache(this);
            ABTests tests = cache.getTests();
            textviewAbTest.setText(tests.toString());
        }
        {
            // Appends each listed preference key that is present as KEY = value plus a divider,
            // reading it with the getter for the type it is stored as. Absent keys are skipped, so
            // an empty store leaves the view empty.
            CommonPreferences preferences = new CommonPreferences(this);

            String text = "";
            if (preferences.contains("LAST_VERSION")) {
                text += "LAST_VERSION = " + preferences.getInt("LAST_VERSION") + "\n-----\n";
            }
            if (preferences.contains("USER_CREATED_AT")) {
                text += "USER_CREATED_AT = " + preferences.getString("USER_CREATED_AT") + "\n-----\n";
            }
            if (preferences.contains("GUID_KEY")) {
                // Printed under the label DEVICE_GUID, not under its stored key name.
                text += "DEVICE_GUID = " + preferences.getString("GUID_KEY") + "\n-----\n";
            }
            if (preferences.contains("USER_EMAIL_KEY")) {
                text += "USER_EMAIL = " + preferences.getString("USER_EMAIL_KEY") + "\n-----\n";
            }

            if (preferences.contains("LAST_RECOMMENDATIONS")) {
                // Printed under a label that differs from the stored key name.
                text += "SCROLL_STATE_KEY_EXPLORE = " + preferences.getString("LAST_RECOMMENDATIONS") + "\n-----\n";
            }
            if (preferences.contains("MOST_RECENT")) {
                text += "MOST_RECENT = " + preferences.getString("MOST_RECENT") + "\n-----\n";
            }
            if (preferences.contains("LEARN_BASIC")) {
                text += "LEARN_BASIC = " + preferences.getString("LEARN_BASIC") + "\n-----\n";
            }
            if (preferences.contains("LEARN_HOW")) {
                text += "LEARN_HOW = " + preferences.getString("LEARN_HOW") + "\n-----\n";
            }
            if (preferences.contains("LEARN_PRACTICE")) {
                text += "LEARN_PRACTICE = " + preferences.getString("LEARN_PRACTICE") + "\n-----\n";
            }

            if (preferences.contains("MIGRATION_EXECUTED")) {
                text += "MIGRATION_EXECUTED = " + preferences.getBoolean("MIGRATION_EXECUTED") + "\n-----\n";
            }

            if (preferences.contains("SESSION_LOG_COUNTER")) {
                text += "SESSION_LOG_COUNTER = " + preferences.getLong("SESSION_LOG_COUNTER") + "\n-----\n";
            }

            if (preferences.contains("ACTIVITY_LOG_COUNTER")) {
                text += "ACTIVITY_LOG_COUNTER = " + preferences.getLong("ACTIVITY_LOG_COUNTER") + "\n-----\n";
            }

            if (preferences.contains("NOTIFICATIONS_ENABLED")) {
                text += "NOTIFICATIONS_ENABLED = " + preferences.getBoolean("NOTIFICATIONS_ENABLED") + "\n-----\n";
            }
            if (preferences.contains("REMINDER_NOTIFICATIONS")) {
                text += "REMINDER_NOTIFICATIONS = " + preferences.getString("REMINDER_NOTIFICATIONS") + "\n-----\n";
            }
            if (preferences.contains("REMINDERS_FLOW_DISPLAYED")) {
                text += "REMINDERS_FLOW_DISPLAYED = " + preferences.getBoolean("REMINDERS_FLOW_DISPLAYED") + "\n-----\n";
            }
            if (preferences.contains("NEWS_NOTIFICATIONS")) {
                text += "NEWS_NOTIFICATIONS = " + preferences.getBoolean("NEWS_NOTIFICATIONS") + "\n-----\n";
            }

            if (preferences.contains("LAST_BREATHER_SPEED")) {
                // The last entry, so it gets no trailing divider.
                text += "LAST_BREATHER_SPEED = " + preferences.getInt("LAST_BREATHER_SPEED");
            }

            textviewCommonText.setText(text);
        }
        {
            // Lists each key from the remote-config defaults with its current string value; keys
            // absent from the defaults are not shown.
            StringBuilder builder = new StringBuilder();
            for (String key : remoteConfig.parseDefaults().keySet()) {
                builder.append(key);
                builder.append(" = ");
                builder.append(remoteConfig.getStringValue(key));
                builder.append("\n-----\n");
            }
            textviewRemoteConfig.setText(builder.toString());
        }

        // Started last, so all views are bound and filled before the background result is posted.
        startSyncInfoLoad();
    }

    /**
     * Drops the billing client reference, so hasActiveSubscription's null check prevents later
     * queries.
     */
    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient = null;
        }
        super.onDestroy();
    }
}
