/*
 * Holds the journal entry shown on a details screen and its formatted date, and turns user actions
 * into JournalRouteEvent values on action for the screen to react to. showJournal sets both
 * LiveData directly, so it must be called on the main thread, while the action methods use
 * postValue. delete posts an event only when the repository reports success, so a failed delete
 * leaves action unchanged.
 */
package org.alsanix.app.view.fragment.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.alsanix.app.common.DateUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.JournalRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.viewmodel.base.SessionViewModel

class JournalDetailsViewModel(
    private val journalRepository: JournalRepository,
    subscriptionRepository: PremiumCache,
    deviceSessionRepository: DeviceSessionCache,
) : SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    val dateLiveData by lazy { MutableLiveData<String>() }

    private val mutableJournal = MutableLiveData<JournalEntry>()
    val journal: LiveData<JournalEntry> = mutableJournal

    private val mutableAction = MutableLiveData<JournalRouteEvent>()
    val action: LiveData<JournalRouteEvent> = mutableAction

    fun delete(journalItem: JournalEntry) {
        journalRepository.delete(journalItem) { isDeleted ->
            if (isDeleted) mutableAction.postValue(JournalRouteEvent.UpgradeRoute)
        }
    }

    fun postEditAction() {
        mutableAction.postValue(JournalRouteEvent.EditRoute)
    }

    fun postShareAction() {
        mutableAction.postValue(JournalRouteEvent.DeleteRoute)
    }

    fun showJournal(journalEntry: JournalEntry) {
        mutableJournal.value = journalEntry
        dateLiveData.value = DateUtils.formatShortDate(journalEntry.createAtDate)
    }
}
