/*
 * Callback that list rows use to report a tapped view and its row position.
 */
package org.alsanix.app.view.fragment.journeys

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
}
