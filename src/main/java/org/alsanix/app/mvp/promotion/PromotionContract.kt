/*
 * Declares the operations a promotion screen expects from its presenter: view attach and detach,
 * loading of offer content, starting a purchase and passing back purchase results.
 */
package org.alsanix.app.mvp.promotion

import android.app.Activity
import android.content.Intent

import org.alsanix.app.common.MeditationSessionManager
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest

interface PromotionContract
{
    // The view is typed as Any here.
    fun attachView(newsView: Any)
    fun detachView()
    fun translate(resource: String): String
    fun continueToPurchase(activity: Activity)
    fun loadContent()
    fun getSession(): MeditationSessionManager
    fun hasPremiumSubscription(): Boolean
    fun getRequestedPermission(): Int

    fun checkRequestExternalStoragePremission(): Boolean
    fun getCurrentMeditation(): LogMeditationRequest
    fun executeWaiting()
    // Takes the request code, result code and optional intent of a finished purchase; data may be
    // null.
    fun notifyPurchaseResponse(requestCode: Int, resultCode: Int, data: Intent?)

}
