/*
 * Backs the screen that writes a new journal entry or edits an existing one. loadJournal picks the
 * mode and fills the date and content LiveData. saveContent then sends the text to the repository
 * as a create or an update. Both paths post Saved or Failed from the repository callback to
 * result. loadJournal must run before saveContent, because an edit reads mJournal, which only
 * loadJournal or a new save sets.
 */
package org.alsanix.app.view.fragment.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import java.util.UUID
import org.alsanix.app.common.DateUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.JournalRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.viewmodel.base.SessionViewModel

class JournalAddEditViewModel(
    private val journalRepository: JournalRepository,
    subscriptionRepository: PremiumCache,
    deviceSessionRepository: DeviceSessionCache,
) : SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    /**
     * Fixed when the view model is built, so a new entry's displayed time and its saved
     * createAtDate are the same instant.
     */
    private val createDate = Date()
    private var isNewEntry = false
    private lateinit var mJournal: JournalEntry

    val dateLiveData by lazy { MutableLiveData<String>() }

    val contentLiveData by lazy { MutableLiveData<String>() }

    private val mutableResult = MutableLiveData<JournalSaveResult>()

    val result: LiveData<JournalSaveResult> = mutableResult

    private fun saveNewEntry(content: String) {
        val journalId = UUID.randomUUID().toString()
        mJournal = JournalEntry(
            id = journalId,
            createAtDate = createDate,
            content = content,
        )

        // postValue lets the repository callback deliver the result from any thread.
        journalRepository.save(mJournal) { isSuccessful ->
            mutableResult.postValue(
                if (isSuccessful) {
                    JournalSaveResult.Saved
                } else {
                    JournalSaveResult.Failed
                },
            )
        }
    }

    private fun updateEntry(content: String) {
        // copy keeps the loaded id and createAtDate and replaces only the text, while mJournal
        // itself keeps the old content.
        val updatedJournal = mJournal.copy(content = content)
        journalRepository.update(updatedJournal) { isSuccessful ->
            mutableResult.postValue(
                if (isSuccessful) {
                    JournalSaveResult.Saved
                } else {
                    JournalSaveResult.Failed
                },
            )
        }
    }

    fun saveContent(content: String) {
        if (isNewEntry) saveNewEntry(content) else updateEntry(content)
    }

    // A null entry means a new journal entry is being written.
    fun loadJournal(journalEntry: JournalEntry?) {
        if (journalEntry == null) {
            isNewEntry = true
            // A new entry shows day and time, while an existing one shows only the short date.
            dateLiveData.value = DateUtils.formatDayAndTime(createDate)
        } else {
            mJournal = journalEntry
            contentLiveData.value = journalEntry.content
            dateLiveData.value = DateUtils.formatShortDate(journalEntry.createAtDate)
        }
    }
}
