/*
 * Renders a journal as a list that mixes date header rows and entry rows, choosing each row's
 * layout from the entry's viewType. updateItems replaces the contents and lets DiffUtil animate
 * only the rows that changed. Entry rows forward taps through the JournalClickHandler given to the
 * constructor, and both row kinds format createAtDate through DateUtils.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.common.DateUtils
import org.alsanix.app.databinding.ViewJournalItemBinding
import org.alsanix.app.databinding.ViewJournalItemHeaderBinding
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.model.JournalViewType

/**
 * Internal view type ids that getItemViewType returns and onCreateViewHolder matches. Their only
 * requirement is that they differ from each other.
 */
private const val JOURNAL_ITEM_HEADER_VIEW_ID = 1001
private const val JOURNAL_ITEM_VIEW_ID = 1002

class JournalAdapter(private val clickListener: JournalClickHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Owned by the adapter and changed only in place by updateItems.
     */
    private val journalItems = ArrayList<JournalEntry>()

    override fun getItemCount(): Int = journalItems.size

    /**
     * For entries [ITEM_HEADER, JOURNAL_ITEM], this returns [1001, 1002]. Any other viewType value
     * falls back to the header layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (journalItems[position].viewType) {
            JournalViewType.ITEM_HEADER -> JOURNAL_ITEM_HEADER_VIEW_ID
            JournalViewType.JOURNAL_ITEM -> JOURNAL_ITEM_VIEW_ID
            else -> JOURNAL_ITEM_HEADER_VIEW_ID
        }
    }

    fun updateItems(newJournalItems: List<JournalEntry>) {
        // The callback keeps a reference to journalItems itself, not a copy. The diff must
        // therefore be calculated before the list is cleared, or it would compare against an empty
        // list.
        val diffCallback = JournalDiffCallback(this.journalItems, newJournalItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        journalItems.clear()
        journalItems.addAll(newJournalItems)
        // Dispatching comes after the list is replaced, so that positions and counts the
        // RecyclerView asks for match the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list: JournalEntry = journalItems[position]

        // The holder class follows from the view type, so any holder that is not an entry row is a
        // header row.
        when (holder) {
            is JournalItemViewHolder -> holder.bind(clickListener, list)
            else -> (holder as JournalHeaderViewHolder).bind(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the header id gets an entry row.
        return when (viewType) {
            JOURNAL_ITEM_HEADER_VIEW_ID -> {
                val headerBinding = ViewJournalItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                JournalHeaderViewHolder(headerBinding)
            }
            else -> {
                val binding = ViewJournalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                JournalItemViewHolder(binding)
            }
        }
    }

    class JournalItemViewHolder(private val binding: ViewJournalItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: JournalClickHandler, journal: JournalEntry) {
            binding.article = journal
            binding.listener = clickListener
            // The time is set here rather than through the binding, using formatTimeOnly on
            // createAtDate.
            binding.tvTimeStamp.text = DateUtils.formatTimeOnly(journal.createAtDate)
        }

    }

    class JournalHeaderViewHolder(private val binding: ViewJournalItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(journal: JournalEntry) {
            // Headers show only the short date of their entry's createAtDate.
            binding.tvCreatedAt.text = DateUtils.formatShortDate(journal.createAtDate)
        }

    }

}
