/*
 * Shows the power-up screen and chooses its fragment from the upsell variant that the view model
 * publishes. For each variant it receives, it saves that variant and passes the remote
 * subscription options to the fragment as arguments. It then replaces the screen content under the
 * tag "root_fragment".
 */
package org.alsanix.app.view.activity.power_up

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.alsanix.app.R
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.view.fragment.power_up.PowerUpFragment
import org.alsanix.app.view.fragment.power_up.PowerUpFragment2

class PowerUpActivity : InjectablePowerUpActivity() {
    private val viewModel by viewModels<PowerUpActivityViewModel>()

    companion object {
        @JvmStatic
        fun getViewModelFrom(powerUpActivity: PowerUpActivity): PowerUpActivityViewModel {
            return powerUpActivity.viewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium)
        clearTitle()
        showBackArrow(false)
        observeUpsellVariant()
    }

    override fun initViews() {}

    // region observers
    private fun observeUpsellVariant() {
        viewModel.getUpsellVariant().observe(this, Observer { upsellVariant: Int ->
            val fragment: Fragment = if (upsellVariant > 0) {
                PowerUpFragment2()
            } else {
                PowerUpFragment()
            }
            // Saving here fixes the chosen variant for later launches, because the view model
            // prefers a stored value over remote config.
            getViewModelFrom(this).saveUpsellVariant()
            val value = getViewModelFrom(this).getSubscriptionOptions()
            val bundle = Bundle()
            bundle.putString("FIREBASE_SUBSCRIPTION_VALUES", value)
            fragment.arguments = bundle
            DeepLinks.replaceContent(this, fragment, "root_fragment", false)
        })
    }

    // endregion observers
}
