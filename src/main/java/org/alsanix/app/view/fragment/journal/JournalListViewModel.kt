package org.alsanix.app.view.fragment.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.journal.model.JournalEntry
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
        val loadJournalsDisposable = journalRepository.getJournals()
            .doOnNext { journalList ->
                // Runs on the background scheduler, so the value is posted.
                mutableJournals.postValue(journalList)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        disposables.add(loadJournalsDisposable)
    }
}
