/*
 * Shows a subscription offer screen and hands purchase work to PromotionPresenter, which calls
 * back through the PromotionView methods. onViewCreated registers the fragment for activity
 * results, then builds the presenter, attaches it and asks it to load content. Results delivered
 * by the activity are forwarded to the presenter. Its callbacks fill in the price and trial text,
 * show or hide a blocking progress dialog, and open the account screen or the HighFive fragment.
 */
package org.alsanix.app.view.fragment.promotion

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.alsanix.app.R
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.databinding.DialogPowerUpProgressBinding
import org.alsanix.app.databinding.FragmentPromotionBinding
import org.alsanix.app.mvp.promotion.PromotionContract
import org.alsanix.app.mvp.promotion.PromotionPresenter
import org.alsanix.app.mvp.promotion.PromotionView
import org.alsanix.app.view.activity.ActivityResultListener
import org.alsanix.app.view.activity.power_up.PowerAccountActivity
import org.alsanix.app.view.fragment.BaseFragment
import org.alsanix.app.view.fragment.power_up.HighFiveFragment

class PromotionFragment : BaseFragment(), PromotionView, ActivityResultListener {

    private lateinit var presenter: PromotionContract
    private lateinit var binding: FragmentPromotionBinding
    /**
     * Assigned only in showProgressDialog, which must therefore run before hideProgressDialog, or
     * the lateinit access throws.
     */
    private lateinit var progressDialog: AlertDialog

    override fun setupViews() {
        pendingAction = "Promotion Screen"
    }

    /**
     * Invoked because onViewCreated registers this fragment through setResultListener. The request
     * and result codes are interpreted by the presenter.
     */
    override fun onActivityResultDelivered(requestCode: Int, resultCode: Int, data: Intent?) =
        presenter.notifyPurchaseResponse(requestCode, resultCode, data)

    override fun hideLoading() {
        binding.flProgressLoading.visibility = View.GONE
    }

    override fun hideProgressDialog() {
        // Posted to the UI thread so that this method may be called from a background thread.
        requireActivity().runOnUiThread { progressDialog.dismiss() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.fragment_promotion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPromotionBinding.inflate(inflater, container, false).also { it.lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Creating the presenter in onViewCreated can fail inside the try, which leaves this field
        // unset. The check skips detaching in that case.
        if (this::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity.setResultListener(this)
        activity.showToolbar()

        // A failure while creating, attaching or loading is reported and the user is logged out.
        // The link setup below still runs afterwards.
        try {
            presenter = PromotionPresenter(requireContext())
            presenter.attachView(this)
            presenter.loadContent()
        } catch (ex: Exception) {
            // When the view is being restored, a fixed message is recorded instead of the caught
            // exception.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Error while try to restore the app."))
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            activity.logout()
        }

        binding.privacyPolicy.text = buildLinkifiedText(R.string.privacy_policy_link)
        // LinkMovementMethod makes the link spans in the text respond to taps.
        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.termsOfUse.text = buildLinkifiedText(R.string.terms_of_use_link)
        binding.termsOfUse.movementMethod = LinkMovementMethod.getInstance()


        binding.actionButton.setOnClickListener {
            // The call is skipped when the fragment has no activity.
            activity?.let { presenter.continueToPurchase(it) }
        }
    }


    override fun openAccount() {
        DeepLinks.startActivityFromFragment(
            this,
            PowerAccountActivity::class.java,
            shouldShowToolbar(),
            94,
            null
        )
    }

    override fun openHighFive() {
        // Runs on the UI thread, so a background caller can use it. Each call creates a new
        // HighFiveFragment under a newly generated tag.
        requireActivity().runOnUiThread {
            val fragment = HighFiveFragment()
            DeepLinks.replaceContent(activity, fragment, AppHelper.createUniqueFragmentTag(), false)
        }
    }

    override fun showPriceValue(price: String, subType: String) {
        // Only the exact value "Year" selects the yearly string. Any other value, such as "Month",
        // uses per_month_amount, so price "4.99" fills that format's placeholder.
        if (subType != "Year") {
            val perMonthAmount = getString(R.string.per_month_amount)
            val perMonthAmountFormatted = String.format(perMonthAmount, price)
            binding.priceTxt.text = perMonthAmountFormatted
        } else {
            val perYearAmount = getString(R.string.per_year_amount)
            val perYearAmountFormatted = String.format(perYearAmount, price)
            binding.priceTxt.text = perYearAmountFormatted
        }
    }

    override fun showProgressDialog(duration: Int) {
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
        val progressBinding = DialogPowerUpProgressBinding.inflate(layoutInflater)
        // The Int overload of setText treats duration as a string resource id, not as a number to
        // display.
        progressBinding.txtPowerUpProgress.setText(duration)
        // Made non-cancelable, so it stays up until hideProgressDialog dismisses it.
        progressDialog = builder.setView(progressBinding.root).setCancelable(false).create()
        progressDialog.show()
    }

    override fun showTrialPeriod(trialPeriod: String) {
        val freeTrial = getString(R.string.free_trial)
        val trialPeriodFormatted = String.format(freeTrial, trialPeriod)
        binding.freeTrial.text = trialPeriodFormatted
    }

    override fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }
}
