/*
 * Lists journal entries in a bottom-anchored RecyclerView and opens the detail or new-entry screen
 * in place of itself. onCreateView shows the progress bar and then calls bindObservers and
 * setupRecyclerView. The journals LiveData hides the progress bar, then either shows the
 * empty-state layout or fills the adapter and scrolls to the last item.
 */
package org.alsanix.app.view.fragment.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import org.alsanix.app.R
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.ToolbarUtils
import org.alsanix.app.databinding.FragmentJournalListBinding
import org.alsanix.app.adapter.JournalAdapter
import org.alsanix.app.adapter.JournalClickHandler

class JournalListFragment : HiltJournalDetailsFragmentBase() {

    private lateinit var journalBinding: FragmentJournalListBinding
    private lateinit var journalAdapter: JournalAdapter
    private val viewModel: JournalListViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_journal_list

    /**
     * Each navigation from this screen replaces the content under a fresh unique tag.
     */
    private fun openFragment(fragment: Fragment) {
        DeepLinks.replaceContent(
            activity, fragment, AppHelper.createUniqueFragmentTag(), false
        )
    }

    private fun setupRecyclerView() {
        // Tapping a row opens JournalDetailsFragment for that entry.
        journalAdapter = JournalAdapter(JournalClickHandler { journalEntry ->
            val detailsFragment = JournalDetailsFragment.newInstance(journalEntry)
            openFragment(detailsFragment)
        })

        val layoutManager = LinearLayoutManager(requireActivity()).apply {
            // Items fill from the bottom, so the last entry sits at the bottom of the screen.
            stackFromEnd = true
        }

        journalBinding.journalRecycler.run {
            this.layoutManager = layoutManager
            adapter = journalAdapter
        }
    }

    private fun bindObservers() {
        journalBinding.addEntryButton.setOnClickListener {
            val entryFragment = JournalEntryFragment.create()
            openFragment(entryFragment)
        }

        viewModel.journals.observe(viewLifecycleOwner, { journals ->
            journalBinding.progressBar.visibility = View.GONE
            // Null and empty both count as empty: the empty layout is shown and the adapter is
            // left unchanged.
            if (journals.isNullOrEmpty()) {
                journalBinding.emptyJournal.journalLayoutContainer.visibility = View.VISIBLE
            } else {
                journalAdapter.updateItems(journals)
                journalBinding.journalRecycler.run {
                    // Scrolls to the last index; with 5 journals it scrolls to position 4.
                    scrollToPosition(journals.size - 1)
                }
            }
        })
    }

    override fun setupViews() {
        pendingAction = "Journal Screen"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        journalBinding = FragmentJournalListBinding.inflate(inflater, container, false)
        journalBinding.lifecycleOwner = viewLifecycleOwner

        journalBinding.progressBar.visibility = View.VISIBLE
        journalBinding.emptyJournal.journalLayoutContainer.visibility = View.GONE
        ToolbarUtils.showTitleResWithBack(R.string.journal_toolbar_title, false)

        // The observer can be registered before the adapter exists because viewLifecycleOwner is
        // not yet started here. LiveData delivers only after onCreateView returns, by which time
        // setupRecyclerView has run.
        bindObservers()
        setupRecyclerView()

        return journalBinding.root
    }
}
