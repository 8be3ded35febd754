package org.alsanix.app.common.util

import android.os.Handler
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import org.alsanix.app.api.entity.remote.ModalContentMap
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.SyncManager
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse
import org.alsanix.app.sbtapi.model.user.UserResponse

class SubscriptionBillingHelper {

    class BillingStateListener(val helper: SubscriptionBillingHelper, val subscriber: DisposableSingleObserver<String>?, val retryCount: Int, val maxRetries: Int) : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val code = billingResult.responseCode
            // 0: OK
            if (code == 0) {
                subscriber?.onSuccess("")
            } else {
                // 3: billing unavailable
                if (code == 3) {
                    helper.setState(HelperState.NotSupported)
                }
                val errorName = helper.getResponseCodeName(billingResult.responseCode)
                Log.w("Billing", "BillingClientStateListener error: $errorName")
                subscriber?.onError(Throwable(errorName))
            }
        }

        override fun onBillingServiceDisconnected() {
            if (retryCount <= maxRetries) {
                val backoff = retryCount * 250L
                Log.w("Billing", "BillingClientStateListener disconnected retry in: $backoff")
                val context = SyncManager.get().context
                Handler(context.mainLooper).postDelayed(RetryRunnable(this), backoff)
            } else {
                Log.w("Billing", "BillingClientStateListener disconnected.")
                val errorName = BillingResponseCode.SERVICE_DISCONNECTED.name
                subscriber?.onError(Throwable(errorName))
            }
        }
    }

    class RetryRunnable(val listener: BillingStateListener) : Runnable {
        override fun run() {
            startConnectionFor(
                    listener.helper,
                    listener.subscriber,
                    listener.retryCount + 1,
                    listener.maxRetries
            )
        }
    }

    internal class AcknowledgeListener(private val observer: AcknowledgeObserver) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == 0) {
                sendReceipt(observer.helper, observer.purchase)
                trackPurchaseAnalyticsFor(observer.helper, observer.purchase, observer.helper.trackingInfoFor(observer.purchase))
                Log.d("Billing", "Subscription acknowledged with Google")
            }
        }
    }

    internal class EmptySyncListener : SyncManager.SyncListener {
        override fun onFavoritesUpdated(favorite: FavoriteResponse) {}

        override fun onModModsUpdated(modModToDisplay: ModalContentMap) {}

        override fun onUserUpdated(user: UserResponse) {}

        override fun onFinished(success: Boolean) {}

    }

    internal class AcknowledgeObserver(helper: SubscriptionBillingHelper, purchase: Purchase) : DisposableSingleObserver<String>() {
        val helper: SubscriptionBillingHelper
        val purchase: Purchase

        override fun onSuccess(notUsed: String) {
            val ackParams = AcknowledgePurchaseParams.newBuilder()
                    .b(purchase.e())
                    .build()
            helper.billingClient?.acknowledgePurchase(ackParams, AcknowledgeListener(this))
        }

        override fun onError(e: Throwable) {
            dispose()
        }

        init {
            this.helper = helper
            this.purchase = purchase
        }
    }

    object EmptyAction : Action {
        override fun run() {}
    }

    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            AppHelper.reportError(throwable)
        }
    }
}
