/*
 * Supplies a new, empty String MutableLiveData for messages on each invocation.
 */
package org.alsanix.app.view.activity.journeys_journal

import androidx.lifecycle.MutableLiveData

object MessageLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
