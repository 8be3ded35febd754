/*
 * Loads all journal entries once, when the view model is created, and exposes them on journals
 * with a header row before each day's group. The repository call is subscribed on the IO
 * scheduler. The list gains its headers in doOnSuccess and is posted, and the subscription is kept
 * in disposables.
 */
package org.alsanix.app.view.fragment.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.common.DateUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.model.JournalViewType
import org.alsanix.app.journal.JournalRepository

class JournalListViewModel(
    private val journalRepository: JournalRepository,
) : ViewModel() {

    private val mutableJournals = MutableLiveData<List<JournalEntry>>()
    val journals: LiveData<List<JournalEntry>> = mutableJournals

    private val disposables = CompositeDisposable()

    init {
        loadJournals()
    }

    private fun loadJournals() {
        val loadJournalsDisposable = journalRepository.journals
            .doOnSuccess { journalList ->
                // Runs on the background scheduler, so the value is posted.
                mutableJournals.postValue(withHeaders(journalList))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        disposables.add(loadJournalsDisposable)
    }

    // Each day's entries open with a header row that shows the day.
    private fun withHeaders(journals: List<JournalEntry>): List<JournalEntry> {
        val items = ArrayList<JournalEntry>()
        var day: String? = null
        journals.forEach { journal ->
            val entryDay = DateUtils.formatShortDate(journal.createAtDate)
            // Headers follow changes of day in list order, so days A, A, B give header A, entry,
            // entry, header B, entry, while A, B, A give three headers.
            if (entryDay != day) {
                day = entryDay
                // A header row uses the formatted day as its id and has empty content.
                items.add(JournalEntry(entryDay, journal.createAtDate, "").apply { viewType = JournalViewType.ITEM_HEADER })
            }
            items.add(journal)
        }
        return items
    }
}
