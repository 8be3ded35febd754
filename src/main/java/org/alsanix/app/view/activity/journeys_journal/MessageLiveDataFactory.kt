package org.alsanix.app.view.activity.journeys_journal

import androidx.lifecycle.t

object MessageLiveDataFactory : () -> t<String> {
    override fun invoke() = t<String>()
}
