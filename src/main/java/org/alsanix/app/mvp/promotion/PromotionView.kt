/*
 * Lists what the promotion presenter drives on screen: loading, progress, offer details and
 * navigation.
 */
package org.alsanix.app.mvp.promotion

interface PromotionView
{
    fun hideLoading()
    fun showProgressDialog(resourceId: Int)
    fun hideProgressDialog()
    fun showTrialPeriod(trialPeriod: String)
    fun showPriceValue(price: String, currency: String)
    fun openAccount()
    fun openHighFive()
}
