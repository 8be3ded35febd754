/*
 * Chooses the upsell variant to show and reports it to analytics. The constructor prefers a stored
 * variant and falls back to the remote "powerup" value. It parses the variant to an Int and
 * publishes it through LiveData. It also keeps the "subscriptionOptions" string and tags the user
 * in Amplitude. saveUpsellVariant writes the current value back, so once it is saved, later
 * instances keep that variant even if remote config changes.
 */
package org.alsanix.app.view.activity.power_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.alsanix.app.common.RemoteConfigPrefs
import org.alsanix.app.common.util.FirebaseDataSource
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.viewmodel.base.SessionViewModel

class PowerUpActivityViewModel : SessionViewModel {

    private val upsellVariant = MutableLiveData<Int>()
    private val subscriptionOptions: String

    private val storedRemoteConfig: RemoteConfigPrefs

    constructor(
        remoteConfigHelper: FirebaseDataSource,
        storedRemoteConfig: RemoteConfigPrefs,
        subscriptionRepository: PremiumCache,
        deviceSessionRepository: DeviceSessionCache
    ) : super(subscriptionRepository, deviceSessionRepository) {

        this.storedRemoteConfig = storedRemoteConfig

        // A stored variant wins over the remote config value
        val storedUpsellVariant = storedRemoteConfig.getString("androidUpsellUI", "")
        // A null or blank stored value counts as unset and falls back to remote config.
        if (storedUpsellVariant.isNullOrBlank()) {
            // parseInt throws NumberFormatException when the chosen value is not a whole number,
            // so the constructor fails.
            upsellVariant.value = Integer.parseInt(remoteConfigHelper.getStringValue("powerup"))
        } else {
            upsellVariant.value = Integer.parseInt(storedUpsellVariant)
        }
        subscriptionOptions = remoteConfigHelper.getStringValue("subscriptionOptions")

        when {
            // Variant 0 is tagged "control"; any other value, for example 2 or -1, is tagged
            // "experiment".
            upsellVariant.value == 0 -> trackAbTest("control")
            else -> trackAbTest("experiment")
        }
    }

    private fun trackAbTest(value: String) {
        // Produces "androidUpsellUI-control" or "androidUpsellUI-experiment" as the user property
        // "ab-tests".
        val experimentName = "androidUpsellUI" + "-" + value
        val identify = Identify()
        identify.set("ab-tests", experimentName)
        Amplitude.getInstance().identify(identify)
    }

    fun saveUpsellVariant() {
        // The constructor always sets the value, so this writes digits such as "1" that parseInt
        // reads back on the next construction.
        storedRemoteConfig.putString("androidUpsellUI", upsellVariant.value.toString())
    }

    fun getSubscriptionOptions(): String {
        return subscriptionOptions
    }

    fun getUpsellVariant(): LiveData<Int> {
        return upsellVariant
    }
}
