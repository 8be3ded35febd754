/*
 * Callback that reports a clicked list item's position and view.
 */
package org.alsanix.app.view.activity.journeys_toc

import android.view.View

interface ItemClickListener {
    fun onItemClick(index: Int, view: View)
}
