/*
 * Shows a special subscription offer and buys it. loadContent first renders with whatever
 * productId holds, then reads the offer's SKU from the Firebase database and renders again once it
 * arrives. Rendering takes the SKU details already cached by SubscriptionBillingHelper and pushes
 * the trial period, price and period word to the view. continueToPurchase starts the billing flow
 * for that SKU and either opens the success screen or shows an error. View calls made through the
 * helper methods at the end are skipped once the view is detached.
 */
package org.alsanix.app.mvp.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.android.billingclient.api.Purchase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.reactivex.observers.DisposableSingleObserver

import java.util.Currency

import org.alsanix.app.R
import org.alsanix.app.common.AlertHelper
import org.alsanix.app.common.TrialPeriodFormatter
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.SubscriptionBillingHelper
import org.alsanix.app.mvp.BasePresenter
import org.alsanix.app.model.SpecialProduct

class PromotionPresenter(val context: Context, private val firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()) :
    BasePresenter<PromotionView>(context), PromotionContract
{
    // Database node holding special offers, one child per offer code.
    private val productPath = "products/Android/specialOffers"

    // Empty until the Firebase read finishes, so an early render or purchase uses an empty SKU.
    private var productId = ""

    private fun getCurrencySymbol(currencyCode: String): String
    {
        return Currency.getInstance(currencyCode).symbol
    }

    override fun notifyPurchaseResponse(requestCode: Int, resultCode: Int, data: Intent?)
    {
    }

    private fun getProductId()
    {
        val reference = firebaseDatabase
            .reference
            .child(productPath)
            .child(DeepLinks.getSpecialOfferCode())
        // Reads the node once rather than listening for later changes.
        reference.addListenerForSingleValueEvent(object : ValueEventListener
        {
            // On a cancelled read only the loading indicator is hidden; productId keeps its old
            // value.
            override fun onCancelled(databaseError: DatabaseError)
            {
                view.hideLoading()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot)
            {
                val specialProduct = dataSnapshot
                    .getValue(SpecialProduct::class.java)
                // Null when the offer code has no node or the node does not map to SpecialProduct,
                // leaving productId unchanged.
                if (specialProduct != null)
                {
                    productId = specialProduct.android
                    updateSkuDisplay()
                }

                // Loading is hidden whether or not an offer was found.
                view.hideLoading()
            }
        })

    }

    private fun getSubscriptionType(period: String): String
    {
        // Checks the ISO 8601 period from billing: "P1Y" gives "Year", "P1M" gives "Month", and
        // anything else, such as "P1W", also falls back to "Month".
        return when
        {
            period.contains("Y") -> "Year"
            period.contains("M") -> "Month"
            else -> "Month"
        }
    }

    private fun updateSkuDisplay()
    {
        val subsHelper = SubscriptionBillingHelper.getInstance()
        val skuDetailList = subsHelper.getSkuDetails()
        // Nothing is shown until billing has cached SKU details and a view is attached.
        if (skuDetailList == null || skuDetailList.isEmpty() || !isViewAttached)
        {
            return
        }

        Log.d("PromotionPresenter", ":${skuDetailList.size}")

        // Keeps only the cached SKU whose id equals the offer's product id.
        val specialOfferSku = skuDetailList.filter { it.sku == productId }
        if (specialOfferSku.isNotEmpty())
        {
            val skuDetails = subsHelper.getSkuDetailsBySku(productId)
            if (skuDetails != null)
            {
                view.showTrialPeriod(
                    TrialPeriodFormatter().formatTrialPeriod(
                        skuDetails.freeTrialPeriod
                    )
                )
                // The second argument is the period word from getSubscriptionType, not a currency.
                view.showPriceValue(skuDetails.price, getSubscriptionType(skuDetails.subscriptionPeriod))
                // Reached only after a matching SKU has been displayed.
                DeepLinks.setHomeDeepLink()
            }
        }
    }

    override fun continueToPurchase(activity: Activity)
    {
        val subsHelper = SubscriptionBillingHelper.getInstance()
        // Copied so both callbacks use the SKU the flow was started with, even if productId
        // changes meanwhile.
        val finalProductId = productId
        showProgressDialog(R.string.power_up_progress_finishing_dialog)
        subsHelper.launchPurchaseFlow(
            finalProductId, activity,
            object : DisposableSingleObserver<Purchase>()
            {
                override fun onSuccess(purchase: Purchase)
                {
                    hideProgressDialog()
                    // Success is confirmed by finding a purchase for the SKU; if none is found the
                    // dialog closes and nothing else happens.
                    val purchaseNew = subsHelper.getPurchaseBySku(finalProductId)
                    if (purchaseNew != null)
                    {
                        openHighFive()
                    }
                    // The observer disposes itself after its single result.
                    this.dispose()
                }

                override fun onError(billingResult: Throwable)
                {
                    hideProgressDialog()
                    // A user cancel arrives as an error whose message is the USER_CANCELED name
                    // and is shown silently; any other message is alerted.
                    if(billingResult.message != SubscriptionBillingHelper.BillingResponseCode.USER_CANCELED.name)
                    {
                        if(isViewAttached) AlertHelper.showErrorAlertText(billingResult.message, activity)
                    }

                    this.dispose()
                }
            })
    }

    fun hideProgressDialog()
    {
        if (isViewAttached) view.hideProgressDialog()
    }

    // Rendering runs before the lookup so cached details can show at once; the lookup's success
    // path renders again with the fetched id.
    override fun loadContent()
    {
        updateSkuDisplay()
        getProductId()
    }

    fun openAccount()
    {
        if (isViewAttached) view.openAccount()
    }

    fun openHighFive()
    {
        if (isViewAttached) view.openHighFive()
    }

    fun showProgressDialog(resourceId: Int)
    {
        if (isViewAttached) view.showProgressDialog(resourceId)
    }


}
