/*
 * Hosts the screen for writing or editing one journal entry on top of JournalAddEditViewModel.
 * onCreateView binds the layout, passes the optional "journal" argument to loadJournal and starts
 * observing result. The Save menu item calls saveContent, and a Saved result opens JournalActivity
 * with the subscription flag in its extras. onResume focuses the text field, shows the keyboard
 * and attaches a watcher that enables Save only for non-blank text and logs an analytics start
 * event.
 */
package org.alsanix.app.view.fragment.journal

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import org.alsanix.app.R
import org.alsanix.app.common.ViewHelper
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.common.util.ToolbarUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.databinding.FragmentJournalEntryBinding
import org.alsanix.app.view.activity.journal.JournalActivity

class JournalEntryFragment : HiltJournalAddEditFragmentBase() {
    private lateinit var binding: FragmentJournalEntryBinding
    private var saveMenuItem: MenuItem? = null
    var premiumUser = false
        private set

    private val viewModel: JournalAddEditViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_journal_entry
    }

    override fun setupViews() {
        pendingAction = "Journal Entry"
    }

    private fun navigateAfterSave(result: JournalSaveResult) {
        // The subscription flag is read again at save time, so the extras carry the value current
        // at navigation.
        premiumUser = viewModel.getSubscribed()
        val extras = Bundle().apply { putBoolean("IS_PREMIUM_USER", premiumUser) }

        // A Failed result leads to no navigation, so the user stays on this screen.
        if (result is JournalSaveResult.Saved) {
            DeepLinks.startActivityWithFlow(
                activity,
                JournalActivity::class.java,
                false,
                0,
                true,
                extras,
            )
        }
    }

    private fun observeResult() {
        viewModel.result.observe(viewLifecycleOwner) { result ->
            navigateAfterSave(result)
        }
    }

    private fun saveEntry() {
        viewModel.saveContent(binding.journalContent.text.toString())
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.journal_entry_menu, menu)
        // The first item of the inflated menu is treated as Save. It starts disabled and gets its
        // title recoloured by a span that covers the whole title.
        val item = menu.getItem(0)
        saveMenuItem = item
        if (item != null) {
            item.isEnabled = false
            val s = SpannableString(item.title.toString())
            s.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.form_text_color,
                    ),
                ),
                0,
                s.length,
                0,
            )
            item.title = s
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentJournalEntryBinding.inflate(inflater, container, false).apply {
            ToolbarUtils.showTitleWithBack("Journal Entry", false)
            // Gives the layout's binding variable this view model, so the layout can bind to its
            // LiveData.
            viewModel = this@JournalEntryFragment.viewModel
        }
        // now that the binding is initialized, setup entry date and content
        val journalEntry = arguments?.getParcelable<JournalEntry>("journal")
        // With no arguments, as from create(), the entry is null and the view model treats the
        // screen as a new entry.
        viewModel.loadJournal(journalEntry)
        observeResult()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                ViewHelper.hideKeyboard(activity)
                saveEntry()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        binding.journalContent.requestFocus()
        ViewHelper.showKeyboard(activity, binding.journalContent)
        premiumUser = viewModel.getSubscribed()

        binding.journalContent.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming keeps Save disabled for whitespace-only text, e.g. "  " trims to
                    // "".
                    saveMenuItem?.isEnabled = s.toString().trim().isNotEmpty()
                    // Fires whenever the trimmed text is exactly one character long, such as after
                    // the first typed letter. It fires again if the text is cut back to one
                    // character.
                    if (s.toString().trim().length == 1) {
                        AnalyticsTracker.getInstance().logViewedContentStart(
                            "Journal",
                            "",
                            premiumUser,
                            "",
                            "",
                            "Content",
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
    }

    companion object {
        /**
         * Builds the fragment without arguments, which opens it for a new entry.
         */
        fun create(): JournalEntryFragment {
            return JournalEntryFragment()
        }

        fun newInstance(journal: JournalEntry): JournalEntryFragment {
            val f = JournalEntryFragment()

            val args = Bundle()
            // Stored under the same "journal" key that onCreateView reads.
            args.putParcelable("journal", journal)
            f.arguments = args
            return f
        }
    }
}
