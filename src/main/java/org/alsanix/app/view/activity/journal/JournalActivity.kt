/*
 * Shows the journal screen and picks its root fragment from the IS_PREMIUM_USER intent extra:
 * premium users get JournalListFragment, everyone else gets JournalUpgradeFragment.
 */
package org.alsanix.app.view.activity.journal

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import org.alsanix.app.R
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.view.fragment.journal.JournalListFragment
import org.alsanix.app.view.fragment.journal.JournalUpgradeFragment

@AndroidEntryPoint
class JournalActivity : JournalHiltActivity() {

    /**
     * Stays false unless the launching intent carries IS_PREMIUM_USER set to true.
     */
    private var isPremiumUser: Boolean = false

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_journal)
        clearTitle()
        showBackArrow(false)

        val extras = intent.extras
        if (extras != null) {
            // getBoolean returns false for a missing key, so an intent without the flag shows the
            // upgrade screen.
            isPremiumUser = extras.getBoolean("IS_PREMIUM_USER")
        }
        val fm: Fragment =
            if (isPremiumUser) JournalListFragment() else JournalUpgradeFragment()
        DeepLinks.replaceContent(this@JournalActivity, fm, "root_fragment", false)
    }
}
