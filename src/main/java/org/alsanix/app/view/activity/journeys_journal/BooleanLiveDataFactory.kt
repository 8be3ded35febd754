package org.alsanix.app.view.activity.journeys_journal

import androidx.lifecycle.t

object BooleanLiveDataFactory : () -> t<Boolean> {
    override fun invoke() = t<Boolean>()
}
