/*
 * Shows the journal upgrade screen. onCreateView sets the toolbar title with back, inflates the
 * layout and sends a tap on the upgrade button to PowerUpActivity through DeepLinks. setupViews
 * sets the base class's pendingAction label.
 */
package org.alsanix.app.view.fragment.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.alsanix.app.R
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.ToolbarUtils
import org.alsanix.app.databinding.FragmentJournalUpgradeBinding
import org.alsanix.app.view.activity.power_up.PowerUpActivity
import org.alsanix.app.view.fragment.BaseFragment

class JournalUpgradeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_journal_upgrade

    /**
     * Starts PowerUpActivity from this fragment with the flag from shouldShowToolbar(), the number
     * 95 and a null bundle.
     */
    private fun premiumButtonEvent() {
        DeepLinks.startActivityFromFragment(
            this,
            PowerUpActivity::class.java,
            shouldShowToolbar(),
            95,
            null
        )
    }

    override fun setupViews() {
        pendingAction = "Journal Upgrade Screen"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ToolbarUtils.showTitleResWithBack(R.string.upgrade_to_journal_button, false)

        // Kept local, since only the upgrade button listener needs it.
        val binding: FragmentJournalUpgradeBinding =
            FragmentJournalUpgradeBinding.inflate(inflater, container, false)

        binding.upgradeButton.setOnClickListener {
            premiumButtonEvent()
        }

        return binding.root
    }
}
