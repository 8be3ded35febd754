/*
 * Supplies a new, empty String MutableLiveData on each invocation.
 */
package org.alsanix.app.view.activity.journeys_journal

import androidx.lifecycle.MutableLiveData

object StringLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
