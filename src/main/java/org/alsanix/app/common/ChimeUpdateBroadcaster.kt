/*
 * Sends an updated chime list to in-process receivers through LocalBroadcastManager. Senders call
 * sendChimesUpdate with the list. Receivers register with the filter from createUpdateFilter and
 * read the list back from the intent extra. Both sides rely on the action string and extra key
 * kept in BroadcastIntent.
 */
package org.alsanix.app.common

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.alsanix.app.sbtapi.model.content.Chime

class ChimeUpdateBroadcaster(context: Context) {
    private val broadcastManager = LocalBroadcastManager.getInstance(context)
    private val intentFactory = IntentFactory()

    fun sendChimesUpdate(chimesList: ArrayList<Chime>) {
        broadcastManager.sendBroadcast(intentFactory.newIntent().apply {
            action = BroadcastIntent.ACTION
            putExtra(BroadcastIntent.DOCUMENT, chimesList)
        })
    }

    companion object {
        fun createUpdateFilter() = IntentFilter(BroadcastIntent.ACTION)
    }

    internal object BroadcastIntent {
        const val ACTION = "updateChimeAction"
        const val DOCUMENT = "modifiedDocument"
    }
}
