/*
 * Callback that receives the tapped item's adapter position and its view.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.view.View

interface OnJournalClickListener {
    fun onItemClick(position: Int, view: View)
}
