/*
 * Wraps a Play Billing client as a process-wide singleton that loads product details and owned
 * purchases, runs purchases, acknowledges them and posts receipts to the user API. Construction
 * chains four queries (in-app then subscription SKU details, then in-app then subscription
 * purchases), reconciles stored subscriptions, sets Ready and emits on stateSubject. Every client
 * call goes through ensureConnected, which connects with a delayed retry when needed. Purchases
 * from queries and from onPurchasesUpdated all pass through handlePurchases, which caches them,
 * saves a derived Subscription and acknowledges unacknowledged ones. An acknowledged purchase's
 * receipt is posted, and the response starts a full sync handled by syncListener.
 */
package org.alsanix.app.common.util

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.alsanix.app.SBTApplication
import org.alsanix.app.api.receipt.request.ReceiptData
import org.alsanix.app.api.receipt.request.ReceiptRequest
import org.alsanix.app.api.receipt.request.ReceiptTransaction
import org.alsanix.app.api.receipt.response.ReceiptVerificationResponse
import org.alsanix.app.common.AppConstants
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.DateUtils
import org.alsanix.app.common.SubscriptionSyncListener
import org.alsanix.app.common.SyncManager
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse
import org.alsanix.app.sbtapi.model.user.Subscription

class SubscriptionBillingHelper private constructor() : PurchasesUpdatedListener {

    /**
     * Mirrors the billing library's response codes by value, so getResponseCodeName can turn an
     * int into a readable name.
     */
    enum class BillingResponseCode(val code: Int) {
        SERVICE_TIMEOUT(-3),
        FEATURE_NOT_SUPPORTED(-2),
        SERVICE_DISCONNECTED(-1),
        OK(0),
        USER_CANCELED(1),
        SERVICE_UNAVAILABLE(2),
        BILLING_UNAVAILABLE(3),
        ITEM_UNAVAILABLE(4),
        DEVELOPER_ERROR(5),
        GOOGLE_ERROR(6),
        ITEM_ALREADY_OWNED(7),
        ITEM_NOT_OWNED(8)
    }

    /**
     * The lower-case names are used as they stand: type.name is passed to the billing client as
     * the SKU type string.
     */
    enum class SkuType {
        subs, inapp
    }

    /**
     * Only the last callback in queryInitialSkus sets Ready. The init block sets NotSupported when
     * building the client throws.
     */
    enum class HelperState {
        Initializing,
        NotSupported,
        Ready
    }

    // Tracks which SKU detail and purchase queries have completed successfully
    private class PurchaseSyncState {
        private var subsQueried: Boolean = false
        private var inappQueried: Boolean = false
        private var subsPurchasesLoaded: Boolean = false
        private var inappPurchasesLoaded: Boolean = false
        
        /**
         * Both purchase types must have returned an OK response. A failed load leaves this false
         * until a later query, such as one from restorePurchases, succeeds for that type, because
         * syncState is never replaced.
         */
        val isComplete: Boolean
            get() = subsPurchasesLoaded && inappPurchasesLoaded
            
        fun markQueried(type: SkuType) {
            if (type == SkuType.inapp) inappQueried = true else subsQueried = true
        }

        fun markPurchasesLoaded(type: SkuType) {
            if (type == SkuType.inapp) inappPurchasesLoaded = true else subsPurchasesLoaded = true
        }
    }

    private var state: HelperState = HelperState.Initializing
    private var syncState: PurchaseSyncState = PurchaseSyncState()
    /**
     * Filled by querySkuDetails through addAll with no de-duplication, so every lookup takes the
     * first match for a SKU.
     */
    private var skuDetailsList: MutableList<SkuDetails> = ArrayList(10)

    /**
     * Purchases seen from queries and from the purchase flow; handlePurchases adds each one only
     * if an equal purchase isn't already present.
     */
    private var purchaseList: MutableList<Purchase> = ArrayList(10)
    /**
     * One-shot result channel for the current launchPurchaseFlow call. It is replaced on each
     * launch, then resolved by handlePurchases on success or by onPurchasesUpdated and
     * launchBillingFlow on error.
     */
    private var purchaseSubject: SingleSubject<Purchase>? = null
    /**
     * BehaviorSubject replays the latest state to subscribers that arrive after it was emitted.
     */
    private var stateSubject: Subject<HelperState> = BehaviorSubject.create()

    /**
     * One-time in-app SKUs. getSkuList picks this list for SkuType.inapp, and isLifetimePurchase
     * checks purchases against it.
     */
    private val lifetimeSkus = arrayListOf("sbt_all_ages_lifetime_subscription")
    /**
     * SKUs queried as SkuType.subs.
     */
    private val subscriptionSkus = arrayListOf(
        "sbt_all_ages_monthly_subscription",
        "sbt_all_ages_yearly_subscription",
        "sbt_all_ages_yearly_seven_trial_subscription",
        "sbt_all_ages_semiannually_subscription"
    )

    private var billingClient: BillingClient? = null
    /**
     * Handles the result of the full data sync that sendReceipt starts after the server accepts a
     * receipt.
     */
    private val syncListener :  SubscriptionSyncListener = object : SubscriptionSyncListener() {
        override fun onSyncAllDataSuccess() {
            super.onSyncAllDataSuccess()

            // Receipt is verified for the first time
            if (!SyncManager.getInstance().subscriptionStore.isSyncComplete()) {
                SyncManager.getInstance().subscriptionStore.setSyncComplete()

                // notify UI
                val onSyncCompleteIntent = Intent(AppConstants.SUBSCRIPTION_RESTORED)
                LocalBroadcastManager.getInstance(SBTApplication.instance).sendBroadcast(onSyncCompleteIntent)
            }

            // For the case where every other subscription fails when
            // the user is offline, the last one should sync data from api
            val subscription = SyncManager.getInstance().subscriptionStore.load()
            if (subscription != null && (AppHelper.isInFreeTrial(subscription) || AppHelper.isSubscriptionActive(subscription))) {
                SyncManager.getInstance().subscriptionStore.clearSyncFailure()
            }
        }

        override fun onSyncAllDataError(message: String?) {
            super.onSyncAllDataError(message)
            // If the stored subscription is active or in trial, a failed sync is flagged as a
            // failure; otherwise any earlier failure flag is cleared.
            val latest = SyncManager.getInstance().subscriptionStore.load()
            if (latest != null && (AppHelper.isInFreeTrial(latest) || AppHelper.isSubscriptionActive(latest))) {
                SyncManager.getInstance().subscriptionStore.reportSyncFailure()
            } else {
                SyncManager.getInstance().subscriptionStore.clearSyncFailure()
            }

            val errorIntent = Intent(AppConstants.SUBSCRIPTION_RESTORED_ERROR)
            // The extra is a Boolean. It is true when nothing is stored, or when the stored
            // subscription has authority "client", which is what getProductId2Subscription sets
            // for subscriptions derived from a purchase.
            errorIntent.putExtra(AppConstants.ERROR_MESSAGE,latest == null || latest.authority == "client")
            LocalBroadcastManager.getInstance(SBTApplication.instance).sendBroadcast(errorIntent)
        }
    }

    /**
     * For example, 7 gives ITEM_ALREADY_OWNED, while a code with no matching entry, such as 12,
     * comes back as "12".
     */
    private fun getResponseCodeName(responseCode: Int): String {
        val code = BillingResponseCode.values().firstOrNull { it.code == responseCode }
        return code?.name ?: responseCode.toString()
    }

    /**
     * Scans every SKU of every cached purchase and returns the first purchase that contains the
     * given SKU, or null.
     */
    fun getPurchaseBySku(sku: String): Purchase? {
        for (purchase: Purchase in purchaseList) {
            for (purchaseSku: String in purchase.skus) {
                if (purchaseSku == sku) {
                    return purchase
                }
            }
        }

        return null
    }

    fun getSkuDetails(): MutableList<SkuDetails> {
        return skuDetailsList
    }

    fun getSkuDetailsBySku(sku: String?): SkuDetails? {
        return skuDetailsList.firstOrNull { it.sku == sku }
    }

    fun hasSkuDetails(): Boolean {
        return skuDetailsList.size != 0
    }

    fun hasPurchases(): Boolean {
        return purchaseList.size != 0
    }

    /**
     * True if any SKU of the purchase is in lifetimeSkus. trackPurchaseAnalytics uses this to log
     * the purchase as in-app rather than as a subscription.
     */
    fun isLifetimePurchase(purchase: Purchase): Boolean {
        for (sku: String in purchase.skus) {
            if (lifetimeSkus.contains(sku)) {
                return true
            }
        }

        return false
    }

    /**
     * Reads purchaseState from the purchase's raw JSON, defaulting to 0 when the field is absent,
     * and treats only 1 as purchased.
     */
    private fun isPurchased(purchase: Purchase): Boolean {
        val jObject = JSONObject(purchase.originalJson)
        val purchaseState = jObject.optInt("purchaseState", 0)
        return purchaseState == 1
    }

    /**
     * Passes the Subscription built from the purchase to SyncManager.saveSubscriptionIfBetter.
     */
    private fun saveSubscription(purchase: Purchase) {
        val sub: Subscription = getProductId2Subscription(purchase)
        SyncManager.getInstance().saveSubscriptionIfBetter(sub)
    }

    private fun validateSubscriptions() {
        if (!syncState.isComplete) {
            Log.d("Billing", "Sub validation against store skipped because queryPurchases failed")
            // If we don't know the state of the store's subscriptions, we cannot safely cancel
            // a non-store subscription based on the store's empty state.
            return
        }
        // Only a subscription with authority "client" and an empty store purchase list goes to
        // reconcileAutoRenew; a server-authority subscription is left alone.
        var activeSub = SyncManager.getInstance().subscriptionStore.load()

        if (activeSub != null && (activeSub.authority == "client" && purchaseList.size == 0)
        ) {
            SyncManager.getInstance().reconcileAutoRenew(activeSub);
        }
    }

    /**
     * Connects if needed, then loads owned purchases of one type. The callback runs after any
     * billing response, OK or not, and after a connection error, so the chain in queryInitialSkus
     * moves on even when a step fails. Only an OK response feeds handlePurchases and marks the
     * type as loaded.
     */
    private fun queryPurchases(type: SkuType, callback: Action?) {
        ensureConnected(object : DisposableSingleObserver<String>() {

            override fun onSuccess(t: String) {
                billingClient?.queryPurchasesAsync(type.name, object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(billingResult: BillingResult, QueryPurchases: List<Purchase>) {
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.e("Billing", "onQueryPurchasesResponse err: ${billingResult.responseCode}")
                        } else {
                            Log.d(
                                "Billing",
                                "queryPurchasesAsync successful.  count = ${QueryPurchases.size}"
                            )
                            handlePurchases(QueryPurchases)
                            syncState.markPurchasesLoaded(type)
                        }

                        callback?.run()
                        dispose()
                    }
                })
            }

            override fun onError(e: Throwable) {
                callback?.run()
                dispose()
            }
        })
    }

    /**
     * Connects if needed, then loads details for the SKU list of one type. Returned details are
     * added even when the response isn't OK, but only an OK response marks the type as queried.
     */
    private fun querySkuDetails(type: SkuType, callback: Action?) {
        ensureConnected(object : DisposableSingleObserver<String>() {

            override fun onSuccess(t: String) {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(getSkuList(type))
                    .setType(type.name).build()

                billingClient?.querySkuDetailsAsync(
                    params,
                    object : SkuDetailsResponseListener {
                        override fun onSkuDetailsResponse(
                            result: BillingResult?,
                            skuDetailsList: MutableList<SkuDetails>?
                        ) {
                            // A null list skips everything below, including the callback, so the
                            // caller's chain doesn't continue past this step.
                            if (skuDetailsList != null) {
                                if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
                                    syncState.markQueried(type)
                                } else {
                                    Log.e("Billing", "querySkuDetails error response: ${result?.responseCode}")
                                }
                                // The qualifier is needed because the listener parameter shadows
                                // the field of the same name.
                                this@SubscriptionBillingHelper.skuDetailsList.addAll(skuDetailsList)
                                callback?.run()
                                dispose()
                            }
                        }
                    })
            }

            override fun onError(e: Throwable) {
                callback?.run()
                dispose()
            }
        })
    }

    /**
     * The SKU's details must already be loaded by querySkuDetails. If they aren't, the miss is
     * reported to Crashlytics and no flow starts.
     */
    private fun launchBillingFlow(sku: String, activity: Activity) {
        val skuDetails = skuDetailsList.firstOrNull { it.sku == sku }
        if (skuDetails == null) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("Subscribe sku not found: $sku"))
            return
        }

        ensureConnected(object : DisposableSingleObserver<String>() {
            override fun onSuccess(t: String) {
                val billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                // The purchase outcome arrives later through onPurchasesUpdated, not here.
                billingClient?.launchBillingFlow(activity, billingParams)
            }
            override fun onError(e: Throwable) {
                // A failed connection resolves the pending launchPurchaseFlow observer with this
                // error.
                purchaseSubject?.onError(e)
                dispose()
            }
        })
    }

    /**
     * Runs in strict order: in-app details, subscription details, in-app purchases, then
     * subscription purchases, each started from the previous step's callback.
     * validateSubscriptions runs last because it needs purchaseList and syncState filled by both
     * purchase queries.
     */
    private fun queryInitialSkus() {
        state = HelperState.Initializing
        querySkuDetails(SkuType.inapp, object : Action {
            override fun run() {
                querySkuDetails(SkuType.subs, object : Action {
                    override fun run() {
                        queryPurchases(SkuType.inapp, object : Action {
                            override fun run() {
                                queryPurchases(SkuType.subs, object : Action {
                                    override fun run() {
                                        validateSubscriptions()
                                        state = HelperState.Ready
                                        stateSubject.onNext(state)
                                    }
                                })
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Re-runs both purchase queries in the same order as startup. Found purchases go through
     * handlePurchases again, and syncState can become complete if earlier loads failed. State is
     * left unchanged and validateSubscriptions doesn't run.
     */
    fun restorePurchases() {
        queryPurchases(SkuType.inapp, object : Action {
            override fun run() {
                queryPurchases(SkuType.subs, Action { })
            }
        })
    }

    /**
     * Looks up details by the JSON productId. It logs a free-trial event, then either a purchase
     * event or a subscription event. If the details aren't loaded, only a Crashlytics record is
     * made. Any exception is rethrown to PurchaseAcknowledger, which catches Exceptions, so a
     * failure here also skips the acknowledgement.
     */
    private fun trackPurchaseAnalytics(purchase: Purchase, isInapp: Boolean) {

        try {
            val jObject = JSONObject(purchase.originalJson)
            val productName = jObject.getString("productId")

            val skuDetails = getSkuDetails().firstOrNull { it.sku == productName }
            if (skuDetails != null) {
                AnalyticsTracker.getInstance().logFreeTrialPurchased(skuDetails, SyncManager.getInstance().preferences.hasUserEmail())

                var amountMicros = skuDetails.priceAmountMicros.toDouble() * 1_000_000
                if (isInapp) {
                    AnalyticsTracker.getInstance().logPurchase2(productName, amountMicros, skuDetails.priceCurrencyCode)
                } else {
                    AnalyticsTracker.getInstance().logSubscribed(productName, amountMicros, skuDetails.priceCurrencyCode)
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Product details not loaded v2"))
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun getSkuList(type: SkuType): ArrayList<String> {
        return if (type == SkuType.inapp) lifetimeSkus else subscriptionSkus
    }

    /**
     * Each attempt gets a fresh ConnectionCallback that carries its attempt number, so a
     * disconnect can schedule the next attempt.
     */
    private fun startConnection(callbackArg: DisposableSingleObserver<in String>, retryNumberArg: Int, maxRetryArg: Int) {
        billingClient?.startConnection(ConnectionCallback(this, callbackArg, retryNumberArg, maxRetryArg))
    }

    /**
     * Receives the results of launchBillingFlow. On OK, the purchases go to handlePurchases, which
     * resolves purchaseSubject. Every other code resolves it with an error whose message is the
     * code's name.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.i("Billing", "onPurchasesUpdated() - Success")
                handlePurchases(purchases)
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i("Billing", "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                purchaseSubject?.onError(Throwable(BillingResponseCode.USER_CANCELED.name))
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                val tmp = BillingResponseCode.ITEM_ALREADY_OWNED
                Log.w("Billing", "onPurchasesUpdated() - " + tmp.name)
                purchaseSubject?.onError(Throwable(tmp.name))
            }

            else -> {
                val localized = getResponseCodeName(billingResult.responseCode)
                Log.e("Billing", "onPurchasesUpdated() responseCode: ${localized}")
                purchaseSubject?.onError(Throwable(localized))
            }
        }
    }

    /**
     * For each purchase, it caches the purchase, saves a derived Subscription, acknowledges it if
     * needed and resolves purchaseSubject. A SingleSubject keeps only its first value, so with
     * several purchases the observer sees only the first. An exception stops the loop for the
     * remaining purchases and is only printed.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        if (purchases != null) {
            try {
                for (purchase in purchases) {
                    if (!purchaseList.contains(purchase)) {
                        purchaseList.add(purchase)
                    }

                    saveSubscription(purchase)
                    handlePurchase(purchase)
                    purchaseSubject?.onSuccess(purchase)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a receipt from the first SKU and the raw JSON, using orderId as both transaction ids,
     * and posts it with the stored bearer token. The post is retried up to three times. On success
     * a full sync runs with syncListener, and the subscription is kept in
     * AppConstants.disposables. Without a stored token nothing is sent and the skip is reported to
     * Crashlytics.
     */
    private fun sendReceipt(purchase: Purchase) {
        try {
            val sku: String = purchase.skus.first()
            val receipt = ReceiptData(sku, JSONObject(purchase.originalJson), "org.alsanix.app")
            val body = ReceiptRequest()
            body.data = ReceiptTransaction()
            body.data!!.receipt = receipt
            body.data!!.transactionIdentifier = purchase.orderId
            body.data!!.originalTransactionIdentifier = purchase.orderId

            if (SyncManager.getInstance().tokenStore.exists()) {
                val bearerToken = (SyncManager.getInstance().tokenStore.load() as OauthTokenResponse).authorization
                val purchaseApiPost: Disposable = SyncManager.getInstance().userApi.postAndroidReceipt(body, bearerToken)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).retry(3)
                    .subscribe(Consumer { t: ReceiptVerificationResponse? ->

                        SyncManager.getInstance().syncAllData(syncListener, true)

                    }, Consumer { e: Throwable? -> AppHelper.reportError(e) })
                AppConstants.disposables.add(purchaseApiPost)
            } else {
                FirebaseCrashlytics.getInstance().recordException(Throwable("token repo empty, skipping callPurchaseApi"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns the first SKU, or an empty string for a purchase with no SKUs.
     */
    fun getProductId(purchase: Purchase): String {
        return if (purchase.skus.isEmpty()) "" else purchase.skus[0]
    }

    private fun handlePurchase(purchase: Purchase) {
        // Only purchased items that are not yet acknowledged need to be acknowledged
        if (purchase.isAcknowledged) {
            return
        }

        // Only raw state 1 passes (see isPurchased); a purchase in any other state is left
        // unacknowledged.
        if (!isPurchased(purchase)) {
            return
        }

        // Acknowledging needs a connected client, so PurchaseAcknowledger runs once the connection
        // is ready.
        ensureConnected(PurchaseAcknowledger(this, purchase))
    }

    /**
     * An earlier purchaseSubject that is still unresolved gets a SERVICE_TIMEOUT error, and its
     * observer receives it. A new subject is then created, and its observer is delivered on the
     * main thread. A null sku sets up the subject without starting a flow.
     */
    fun launchPurchaseFlow(sku: String?, activity: Activity, observer: SingleObserver<in Purchase>) {
        if (purchaseSubject?.hasValue() == false) {
            purchaseSubject?.onError(Throwable(BillingResponseCode.SERVICE_TIMEOUT.name))
        } else if (purchaseSubject?.hasThrowable() == false) {
            purchaseSubject?.onError(Throwable(BillingResponseCode.SERVICE_TIMEOUT.name))
        }
        purchaseSubject = SingleSubject.create()
        purchaseSubject?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
        if (sku != null) {
            this.launchBillingFlow(sku, activity)
        }
    }

    /**
     * Derives a Subscription with authority "client" from a purchase. The free trial spans 7 days
     * from the purchase time, and the expiry depends on state and period. For example, a purchase
     * not in PURCHASED state expires when the trial ends. A lifetime period expires 5 × 365 = 1825
     * days after purchase, a monthly one after 32 days, and any other period after 366 days.
     */
    private fun getProductId2Subscription(purchase: Purchase): Subscription {

        var productId = getProductId(purchase)

        var mySubscription = Subscription()
        mySubscription.isPresent = true
        mySubscription.authority = "client"
        mySubscription.autoRenewing = purchase.isAutoRenewing
        mySubscription.processor = "Google Play"
        mySubscription.productId = productId
        mySubscription.setPeriodFromProductId(mySubscription.productId)
        mySubscription.freeTrialStartsAt = DateUtils.formatTimestamp(purchase.purchaseTime)
        mySubscription.freeTrialEndsAt = DateUtils.formatDate(DateUtils.addDays(purchase.purchaseTime, 7))

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            mySubscription.expiryDate = mySubscription.freeTrialEndsAt
        } else if (mySubscription.period.equals("lifetime")) {
            mySubscription.expiryDate = DateUtils.formatDate(DateUtils.addDays(purchase.purchaseTime, 365 * 5))
        } else if (mySubscription.period.equals("monthly")) {
            mySubscription.expiryDate = DateUtils.formatDate(DateUtils.addDays(purchase.purchaseTime, 32))
        } else {
            mySubscription.expiryDate = DateUtils.formatDate(DateUtils.addDays(purchase.purchaseTime, 366))
        }

        return mySubscription
    }

    /**
     * Runs once the client is connected. It logs analytics, then requests acknowledgement; only an
     * OK acknowledgement sends the receipt to the server.
     */
    private class PurchaseAcknowledger(public val helper: SubscriptionBillingHelper, public val purchase: Purchase) : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            try {
                helper.trackPurchaseAnalytics(purchase, helper.isLifetimePurchase(purchase))

                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()

                helper.billingClient?.acknowledgePurchase(params, AcknowledgePurchaseResponseListener { billingResult ->
                    Log.d("Billing", "ack response ${billingResult.responseCode}, ${billingResult.debugMessage}")
                    if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
                        helper.sendReceipt(purchase)
                    }
                })

                dispose()
            } catch (e: Exception) {
                Log.d("Billing", "ack error ${e.localizedMessage}")
            } finally {
                dispose()
            }
        }

        override fun onError(e: Throwable) {
            Log.d("Billing", "ack failed connection error ${e.localizedMessage}")
            dispose()
        }
    }

    /**
     * Connection listener for one attempt, numbered retry out of max.
     */
    private class ConnectionCallback(public val helper: SubscriptionBillingHelper, public val callback: DisposableSingleObserver<in String>, public val retry: Int, public val max: Int) :
        BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            // With the defaults of 1 and 2 from ensureConnected, a disconnect schedules one more
            // attempt 10 seconds later; after that, further disconnects are only ignored.
            if (retry < max) {
                var tmp = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                val localized = helper.getResponseCodeName(tmp)
                Log.e("Billing", "ConnectionCallback.onBillingServiceDisconnected() responseCode:$localized")

                // reconnect after a 10 second delay
                Observable.timer(10, TimeUnit.SECONDS).subscribe(
                    { first: Long ->
                        helper.startConnection(callback, retry + 1, max)
                    }
                )
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The BillingClient is ready. You can query purchases here.
                callback.onSuccess("ok")
            } else {
                // A setup error reaches the waiting observer, with the attempt number as the
                // message.
                callback.onError(Throwable("$retry"))
            }
        }
    }

    /**
     * If the client is ready, the callback runs at once with an empty string. Otherwise a
     * connection starts, and the callback later gets "ok" or an error from ConnectionCallback.
     * With a null client, neither callback method runs.
     */
    private fun ensureConnected(callback: DisposableSingleObserver<in String>, retry: Int = 1, max: Int = 2) {
        if (billingClient != null && billingClient!!.isReady) {
            callback.onSuccess("")
        } else {
            startConnection(callback, retry, max)
        }
    }

    companion object {
        private var instance: SubscriptionBillingHelper? = null

        /**
         * Maps plan aliases to SKU ids, and an unknown alias gives null. The semiannual SKU has no
         * alias here.
         */
        @JvmStatic
        fun getSkuForAlias(alias: String): String? {
            return when {
                alias == "monthly" -> "sbt_all_ages_monthly_subscription"
                alias == "yearly" -> "sbt_all_ages_yearly_subscription"
                alias == "yearly-7day-trial" -> "sbt_all_ages_yearly_seven_trial_subscription"
                alias == "lifetime" -> "sbt_all_ages_lifetime_subscription"
                else -> null
            }
        }

        /**
         * The cast throws if no instance has been created yet.
         */
        @JvmStatic
        fun getInstance(): SubscriptionBillingHelper {
            return instance as SubscriptionBillingHelper
        }

        /**
         * Creates the singleton on the first call. Later calls report the repeat to Crashlytics
         * and return the existing instance.
         */
        @JvmStatic
        fun createInstance(): SubscriptionBillingHelper? {
            val singleton = instance

            if (singleton == null) {
                instance = SubscriptionBillingHelper()
            } else {
                Log.e("Billing", "getNewInstance should only be called once")
                FirebaseCrashlytics.getInstance().recordException(Throwable("getNewInstance should only be called once"))
            }

            return instance
        }
    }

    init {
        // Set before queryInitialSkus, so getInstance already returns this object while the
        // startup queries run.
        instance = this

        state = HelperState.Initializing

        try {
            // setListener(this) routes purchase-flow results to onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(SyncManager.getInstance().context).setListener(this).enablePendingPurchases().build()
            queryInitialSkus()
        } catch (e: Exception) {
            // Because the client couldn't be built, no query starts and stateSubject never emits.
            state = HelperState.NotSupported
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }
}
