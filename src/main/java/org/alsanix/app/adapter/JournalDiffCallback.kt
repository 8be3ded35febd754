/*
 * Tells DiffUtil how two journal lists differ. Entries with the same id count as the same item,
 * and such an item counts as unchanged only when its old and new entries are equal by equals.
 */
package org.alsanix.app.adapter

import androidx.recyclerview.widget.DiffUtil
import org.alsanix.app.journal.model.JournalEntry

internal class JournalDiffCallback(
        private val oldList: List<JournalEntry>,
        private val newList: List<JournalEntry>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
