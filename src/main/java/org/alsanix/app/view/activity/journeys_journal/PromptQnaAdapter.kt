/*
 * Backs a pager of journal prompts. Each page binds one PromptQna through data binding and shows a
 * progress label. The adapter keeps its own copy of the list, so setPromptQnas replaces the
 * contents rather than the reference. Each answer field gets a watcher that logs a "Journal"
 * content-start analytics event whenever the trimmed answer is exactly one character long.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.common.AppConstants
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.databinding.ViewPagerJournalItemBinding

class PromptQnaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and refilled by setPromptQnas, so later changes to the caller's list do
     * not reach it.
     */
    private val promptQnas = ArrayList<PromptQna>()

    fun getPromptQna(position: Int): PromptQna? {
        // An empty list gives null. Otherwise the position is used directly as an index.
        return if (promptQnas.isEmpty()) null else promptQnas[position]
    }

    /**
     * The old contents are cleared before copying, so the adapter shows only the new prompts.
     */
    fun setPromptQnas(promptQNA: ArrayList<PromptQna>) {
        promptQnas.clear()
        promptQnas.addAll(promptQNA)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return promptQnas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val promptQna = promptQnas[position]
        // The label is one-based. For example, position 0 of 3 prompts shows "1 of 3".
        val progressLabel = "${position + 1} of ${promptQnas.size}"
        (holder as PromptQnaViewHolder).bind(progressLabel, promptQna)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewPagerJournalItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PromptQnaViewHolder(binding)
    }

    class PromptQnaViewHolder(private val binding: ViewPagerJournalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(progressLabel: String, promptQna: PromptQna) {
            // The binding layout reads prompt and response from this item.
            binding.item = promptQna
            binding.tvProgressIndicator.text = progressLabel
            binding.answerField.addTextChangedListener(JournalTextWatcher())
        }

        class JournalTextWatcher : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Do nothing
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Do nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Whitespace is trimmed first, so blank input never logs.
                if (p0.toString().trim().isNotEmpty()) {
                    // Exactly one character triggers the log. Typing "a" logs, "ab" does not, and
                    // deleting back to "a" or entering " a" logs again.
                    if (p0.toString().trim().length == 1) {
                        AnalyticsTracker.getInstance().logViewedContentStart(
                            "Journal",
                            "", AppConstants.initialized, AppConstants.currentCode,
                            "", "Content"
                        )
                    }
                }
            }

        }
    }
}
