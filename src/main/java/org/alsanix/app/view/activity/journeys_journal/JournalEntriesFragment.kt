/*
 * Shows a horizontal list of journal entries taken from the JourneysDayViewModel that the host
 * activity shares. newInstance puts an optional item code into the arguments, and onViewCreated
 * passes that code to the view model before it wires the adapter and observes the favorite items.
 * Each change to the list replaces the adapter's data and shows or hides the header. Tapping a
 * card opens JourneysJournalActivity with the view model's DTO, carrying the tapped entry's id.
 * After the first resume, every later resume reloads the view model.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.FragmentJournalEntriesBinding
import org.alsanix.app.databinding.ViewJournalEntryItemBinding
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel

class JournalEntriesFragment : JourneysJournalFragmentBase() {

    private lateinit var binding: FragmentJournalEntriesBinding
    private lateinit var viewModel: JourneysDayViewModel
    private lateinit var mAdapter: JournalEntriesAdapter
    /**
     * Set when the view is created so the first onResume does not reload.
     */
    private var skipNextResume = false

    private val clickListener = object : OnJournalClickListener {
        // The entry is read from the adapter at tap time, so the position must still be valid for
        // the adapter's current list.
        override fun onItemClick(position: Int, view: View) {
            val recyclerView = binding.rvJournals
            val adapter = recyclerView.adapter as JournalEntriesAdapter
            val journalEntry = adapter.getItem(position)
            // setRecordId is applied to the DTO returned by getJournalDto before it is passed on,
            // so the started activity gets this entry's id.
            JourneysJournalActivity.startWithJournal(requireContext(),
                viewModel.getJournalDto().apply { setRecordId(journalEntry.id) })
        }
    }

    companion object {
        /**
         * A null item code is stored as null, so onViewCreated selects nothing for it.
         */
        fun newInstance(itemCode: String?): JournalEntriesFragment {
            return JournalEntriesFragment().apply {
                arguments = Bundle().apply {
                    putString("itemCode", itemCode)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJournalEntriesBinding.inflate(
            inflater
        )
        // The first resume after creation is skipped. Later resumes, such as returning from the
        // activity opened on tap, reload the data.
        skipNextResume = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            // This always sets the flag to false here, so only one resume is skipped.
            skipNextResume = !skipNextResume
            return
        }
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives this fragment the same view model instance as other users
        // of requireActivity().
        viewModel = ViewModelProvider(requireActivity()).get(
            JourneysDayViewModel::class.java
        )
        arguments?.getString("itemCode")?.let { itemCode ->
            viewModel.onJournalItemSelected(itemCode)
        }
        mAdapter = JournalEntriesAdapter()
        mAdapter.setClickListener(clickListener)
        // Horizontal and not reversed, so the first item sits at the start edge.
        val rvLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvJournals.also {
            it.adapter = mAdapter
            it.layoutManager = rvLayoutManager
        }
        viewModel.getFavoriteItems().observe(
            viewLifecycleOwner,
            object : Observer<ArrayList<JournalEntry>> {
                override fun onChanged(items: ArrayList<JournalEntry>) {
                    // An empty list hides the header entirely (GONE), so it takes no layout space.
                    binding.journalsHeader.visibility =
                        if (items.isEmpty()) View.GONE else View.VISIBLE
                    mAdapter.setItems(items)
                }
            })
    }

    class JournalEntriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * setItems keeps the caller's list reference instead of copying it.
         */
        private var items = ArrayList<JournalEntry>()
        private var clickListener: OnJournalClickListener? = null

        fun getItem(position: Int): JournalEntry {
            return items[position]
        }

        fun setItems(newItems: ArrayList<JournalEntry>) {
            items = newItems
            // The whole list is rebound, because there is no per-item diff.
            notifyDataSetChanged()
        }

        fun setClickListener(clickListener: OnJournalClickListener) {
            this.clickListener = clickListener
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val journalEntry = items[position]
            (holder as JournalEntryViewHolder).bind(journalEntry, clickListener!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewJournalEntryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return JournalEntryViewHolder(binding)
        }

        class JournalEntryViewHolder(private val binding: ViewJournalEntryItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(journalEntry: JournalEntry, clickListener: OnJournalClickListener) {
                binding.card.setOnClickListener {
                    // bindingAdapterPosition is read when the card is clicked, not when it is
                    // bound, so the reported position follows the holder's current place.
                    clickListener.onItemClick(bindingAdapterPosition, it)
                }
                // Setting the item lets the data binding layout fill the card's views.
                binding.item = journalEntry
            }
        }
    }
}
