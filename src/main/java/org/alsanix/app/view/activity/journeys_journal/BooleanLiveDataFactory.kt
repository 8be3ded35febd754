/*
 * Supplies a new, empty Boolean MutableLiveData each time it is invoked.
 */
package org.alsanix.app.view.activity.journeys_journal

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
