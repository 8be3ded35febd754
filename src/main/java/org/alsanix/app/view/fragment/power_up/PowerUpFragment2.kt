/*
 * A paywall-style fragment that shows three subscription choices (left, popular, right) and acts
 * as the view for a SubscriptionPresenter. onCreateView inflates the binding, builds the presenter
 * from the subscription values in the fragment arguments, attaches itself and calls loadContent.
 * The presenter then calls back into showSubscriptionOptions, disableOptions, the dialog methods
 * and the navigation methods. Taps on an option restyle all three boxes through applyOptionStyle
 * and tell the presenter which one was chosen, while continue and restore go straight to the
 * presenter. Purchase results reach the presenter through onActivityResultDelivered, and the view
 * is detached in onDestroyView.
 */
package org.alsanix.app.view.fragment.power_up

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.alsanix.app.R
import org.alsanix.app.common.AlertHelper
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.ViewHelper
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.databinding.FragmentPowerUpNewBinding
import org.alsanix.app.model.SubscriptionOption
import org.alsanix.app.mvp.powerup.SubscriptionPresenter
import org.alsanix.app.mvp.powerup.SubscriptionPresenterImpl
import org.alsanix.app.mvp.powerup.SubscriptionView
import org.alsanix.app.view.activity.ActivityResultListener
import org.alsanix.app.view.activity.power_up.PowerAccountActivity
import org.alsanix.app.view.fragment.BaseFragment

class PowerUpFragment2 : BaseFragment(), SubscriptionView, ActivityResultListener {

    /**
     * Assigned in onCreateView and used by every click listener and callback after that.
     */
    lateinit var presenter: SubscriptionPresenter
    /**
     * Holds a dialog only between showProgressDialog and hideProgressDialog; null means no
     * progress dialog is on screen.
     */
    private var progressDialog: AlertDialog? = null
    private lateinit var logHelper: AnalyticsTracker
    /**
     * Set in onCreateView, so any method that touches views depends on onCreateView having run
     * first.
     */
    private lateinit var binding: FragmentPowerUpNewBinding

    override fun getLayoutId(): Int = R.layout.fragment_power_up_new

    /**
     * Called from onViewCreated, after the binding exists. Each option tap highlights the tapped
     * box, unhighlights the other two, resets the continue label and reports the choice to the
     * presenter.
     */
    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { view ->
            logHelper.setAmplitudeUser("Viewed Upsell Screen")
            DeepLinks.finishWithTransition(requireActivity())
        }
        binding.bbtnPowerUpContinue.setOnClickListener { view ->
            presenter.continueToPurchase(activity)
        }
        binding.btnPowerUpRestore.setOnClickListener {
            logHelper.setAmplitudeUser("Restored Subscription")
            presenter.restorePurchases()
        }
        // The third TextView argument is txtPopularFooter in every call, so its colour ends as set
        // by the last call: here the popular box is last with false, leaving the unselected
        // colour.
        binding.llPowerUpPurchaseOptionRight.setOnClickListener { view ->
            applyOptionStyle(true, binding.llPowerUpPurchaseOptionRight, binding.txtRightTitle, binding.txtRightFooter, binding.txtPopularFooter)
            applyOptionStyle(false, binding.llPowerUpPurchaseOptionLeft, binding.txtLeftTitle, binding.txtLeftFooter, binding.txtPopularFooter)
            applyOptionStyle(false, binding.clPowerUpPurchaseOptionPopular, binding.txtPopularTitle, binding.txtPopularValue, binding.txtPopularFooter)

            binding.bbtnPowerUpContinue.text = getString(R.string.new_power_up_continue)

            // The presenter is told after the styling, so the highlighted box always matches the
            // option just reported.
            presenter.subscribeRight()
        }
        binding.llPowerUpPurchaseOptionLeft.setOnClickListener { view ->
            applyOptionStyle(false, binding.llPowerUpPurchaseOptionRight, binding.txtRightTitle, binding.txtRightFooter, binding.txtPopularFooter)
            applyOptionStyle(true, binding.llPowerUpPurchaseOptionLeft, binding.txtLeftTitle, binding.txtLeftFooter, binding.txtPopularFooter)
            applyOptionStyle(false, binding.clPowerUpPurchaseOptionPopular, binding.txtPopularTitle, binding.txtPopularValue, binding.txtPopularFooter)

            binding.bbtnPowerUpContinue.text = getString(R.string.new_power_up_continue)

            presenter.subscribeLeft()
        }
        binding.clPowerUpPurchaseOptionPopular.setOnClickListener { view ->
            applyOptionStyle(false, binding.llPowerUpPurchaseOptionRight, binding.txtRightTitle, binding.txtRightFooter, binding.txtPopularFooter)
            applyOptionStyle(false, binding.llPowerUpPurchaseOptionLeft, binding.txtLeftTitle, binding.txtLeftFooter, binding.txtPopularFooter)
            applyOptionStyle(true, binding.clPowerUpPurchaseOptionPopular, binding.txtPopularTitle, binding.txtPopularValue, binding.txtPopularFooter)

            binding.bbtnPowerUpContinue.text = getString(R.string.new_power_up_continue)

            presenter.subscribePopular()
        }
    }

    /**
     * Selected boxes get the selected drawable, font colour and height, and unselected boxes get
     * the plain ones; the three TextViews all receive the same colour.
     */
    private fun applyOptionStyle(isSelected: Boolean, container: View, optionSave: TextView, priceYear: TextView, priceMonth: TextView) {
        val dimen: Int

        if (isSelected) {
            // Clearing the background with 0 before setting the drawable drops the previous one
            // first.
            container.setBackgroundResource(0)
            container.setBackgroundResource(R.drawable.new_powerup_selected_price_box_background)
            optionSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_yearly_selcted_price_box_font))
            priceYear.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_yearly_selcted_price_box_font))
            priceMonth.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_yearly_selcted_price_box_font))
            dimen = resources.getDimensionPixelSize(R.dimen.new_powerup_selected_height)
        } else {
            container.setBackgroundResource(0)
            container.setBackgroundResource(R.drawable.new_powerup_price_box_background)
            optionSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_non_selcted_price_box_font_abtest))
            priceYear.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_non_selcted_price_box_font_abtest))
            priceMonth.setTextColor(ContextCompat.getColor(requireContext(), R.color.powerup_non_selcted_price_box_font_abtest))
            dimen = resources.getDimensionPixelSize(R.dimen.new_powerup_unselected_height)
        }

        // The cast requires the container's parent to be a LinearLayout; any other parent's params
        // make it throw ClassCastException.
        val params = container.layoutParams as LinearLayout.LayoutParams
        params.height = dimen

        // Assigning layoutParams back requests a new layout, so the new height is applied on
        // screen.
        container.layoutParams = params
    }

    /**
     * Pops the back stack if possible, then shows a fresh instance of this fragment under the tag
     * "root_fragment". It is created with null arguments, so its onCreateView passes an empty
     * string as the subscription values.
     */
    override fun closeScreenAndOpenDefault() {
        DeepLinks.popBackStackIfPossible(requireActivity())

        val fragment = Fragment.instantiate(requireActivity(), PowerUpFragment2::class.java.name, null)
        DeepLinks.replaceContent(requireActivity(), fragment, "root_fragment", false)
    }

    /**
     * Shows every box unselected, not clickable and dimmed to 0.8 alpha, with dashes in place of
     * prices, and hides the restore and continue buttons.
     */
    override fun disableOptions() {
        applyOptionStyle(false, binding.llPowerUpPurchaseOptionRight, binding.txtRightTitle, binding.txtRightFooter, binding.txtPopularFooter)
        applyOptionStyle(false, binding.llPowerUpPurchaseOptionLeft, binding.txtLeftTitle, binding.txtLeftFooter, binding.txtPopularFooter)
        applyOptionStyle(false, binding.clPowerUpPurchaseOptionPopular, binding.txtPopularTitle, binding.txtPopularValue, binding.txtPopularFooter)

        binding.llPowerUpPurchaseOptionRight.isClickable = false
        binding.llPowerUpPurchaseOptionRight.alpha = .8f

        binding.llPowerUpPurchaseOptionLeft.isClickable = false
        binding.llPowerUpPurchaseOptionLeft.alpha = .8f

        binding.clPowerUpPurchaseOptionPopular.isClickable = false
        binding.clPowerUpPurchaseOptionPopular.alpha = .8f

        binding.txtLeftTitle.text = "-"
        binding.txtRightTitle.text = "-"
        binding.txtPopularTitle.text = "-"

        binding.txtLeftFooter.text = "-"
        binding.txtPopularFooter.text = "-"

        binding.leftValue.text = "-"
        binding.txtRightValue.text = "-"

        binding.txtPopularFullValue.text = "-"

        // INVISIBLE keeps the restore button's space in the layout, while the continue button
        // below is removed with GONE.
        binding.btnPowerUpRestore.visibility = View.INVISIBLE

        ViewHelper.hideWithAnimation(binding.bbtnPowerUpContinue, View.GONE, false)
    }

    /**
     * Receives results that the host activity forwards through ActivityResultListener and hands
     * them to the presenter unchanged.
     */
    override fun onActivityResultDelivered(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.notifyPurchaseResponse(requestCode, resultCode, data)
    }

    /**
     * Posted to the UI thread so it can be called from a non-UI callback; the null check makes
     * repeated calls do nothing.
     */
    override fun hideProgressDialog() {
        requireActivity().runOnUiThread {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }

    override fun setupViews() {
        pendingAction = "Power Up Screen"
    }

    /**
     * Only calls super; purchase results are handled through onActivityResultDelivered instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment returns binding.root itself.
        binding = FragmentPowerUpNewBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        val b = arguments

        // With no arguments this stays empty. With arguments but no such key, getString returns
        // null and the template turns it into the text "null".
        var firebaseValues = ""

        if (b != null) {
            firebaseValues = "${b.getString("FIREBASE_SUBSCRIPTION_VALUES")}"
        }

        logHelper = AnalyticsTracker.getInstance()

        // Any exception from building or starting the presenter is caught. A restore with saved
        // state reports a generic Throwable, a fresh start reports the real exception, and then
        // the session is cleared.
        try {
            presenter = SubscriptionPresenterImpl(context, firebaseValues)
            presenter.attachView(this)
            presenter.loadContent()
        } catch (e: Exception) {
            val isConfigChange = savedInstanceState != null
            if (isConfigChange) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Error while try to restore the app."))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            SessionManager.clearSession()
        }

        // Runs whether or not the presenter setup above succeeded.
        SessionManager.register(this)
        SessionManager.start()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the attachView call in onCreateView, so the presenter stops calling into this
        // view once its views are gone.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        // builds and add click listeners to 'Privacy Policy', 'Terms of Use', and 'How To Cancel' links
        var linkifiedString = buildLinkifiedText(R.string.privacy_policy_link)
        binding.privacyPolicyPowerup.text = linkifiedString
        // LinkMovementMethod is needed for the link spans in the text to react to taps.
        binding.privacyPolicyPowerup.setMovementMethod(LinkMovementMethod.getInstance())

        linkifiedString = buildLinkifiedText(R.string.terms_of_use_link)
        binding.termsOfUsePowerup.text = linkifiedString
        binding.termsOfUsePowerup.setMovementMethod(LinkMovementMethod.getInstance())

        linkifiedString = buildLinkifiedText(R.string.how_to_cancel_link)
        binding.howToCancelPowerup.text = linkifiedString
        binding.howToCancelPowerup.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun openAccount() {
        DeepLinks.startActivityFromFragment(this, PowerAccountActivity::class.java, shouldShowToolbar(), 94, null)
    }

    override fun openHighFive() {
        // Posted to the UI thread because the fragment transaction must run there; a new unique
        // tag is used on each call.
        requireActivity().runOnUiThread {
            val fragment = Fragment.instantiate(requireActivity(), HighFiveFragment::class.java.name, null)
            DeepLinks.replaceContent(activity, fragment, AppHelper.createUniqueFragmentTag(), false)
        }
    }

    override fun showError(messageRes: Int, titleRes: Int) {
        // A titleRes of 0 means no title, since 0 is never a valid resource id.
        if (titleRes == 0) {
            AlertHelper.showErrorAlert(messageRes, activity)
        } else {
            AlertHelper.showErrorAlertWithTitle(messageRes, titleRes, activity)
        }
    }

    /**
     * The dialog cannot be cancelled by the user. It stays until hideProgressDialog dismisses the
     * stored reference.
     */
    override fun showProgressDialog(messageRes: Int) {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_power_up_progress, null)

        val progressLabel = dialogView.findViewById<TextView>(R.id.txt_power_up_progress)
        // The safe call leaves the label unset if the inflated layout lacks that id.
        progressLabel?.setText(messageRes)

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)

        progressDialog = dialogBuilder.create()
        progressDialog?.show()
    }

    /**
     * Both footers show popular.freeTrialPeriod, and the left and right boxes show their own
     * value. At the end the popular box is styled as the selected one.
     */
    override fun showSubscriptionOptions(left: SubscriptionOption, popular: SubscriptionOption, right: SubscriptionOption) {

        binding.txtLeftFooter.text = String.format(getString(R.string.free_days_new_powerup), popular.freeTrialPeriod.toString())
        binding.txtPopularFooter.text = String.format(getString(R.string.free_days_new_powerup), popular.freeTrialPeriod.toString())
        binding.leftValue.text = left.value
        binding.txtRightValue.text = right.value
        // the full value is expected in the form "price/period"
        val b: Array<String> = popular.fullValue.split("/").toTypedArray()
        // This plain formatted text is replaced below by the same per_year string parsed as HTML,
        // so any markup in that resource renders.
        binding.txtPopularFullValue.text = String.format(getString(R.string.per_year), b[0])

        // Reset the option styles, with the popular option selected
        applyOptionStyle(false, binding.llPowerUpPurchaseOptionRight, binding.txtRightTitle, binding.txtRightFooter, binding.txtPopularFooter)
        applyOptionStyle(false, binding.llPowerUpPurchaseOptionLeft, binding.txtLeftTitle, binding.txtLeftFooter, binding.txtPopularFooter)
        applyOptionStyle(true, binding.clPowerUpPurchaseOptionPopular, binding.txtPopularTitle, binding.txtPopularValue, binding.txtPopularFooter)

        binding.txtPopularFullValue.setText(
            HtmlCompat.fromHtml(
                getString(R.string.per_year, b[0]),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ),
            TextView.BufferType.SPANNABLE
        )

        // The popular box's main price is popular.value inserted into the per_month string.
        binding.txtPopularValue.text = String.format(getString(R.string.per_month), popular.value)
    }

    override fun showWarning(messageRes: Int, titleRes: Int) {
        // Both ids are passed as given; unlike showError, there is no check for a zero title.
        AlertHelper.showInfoAlert(messageRes, titleRes, activity)
    }

    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // No need for dealing with permissions in this screen
    }
}
