/*
 * Shows one journal entry passed in through the arguments and routes the user's actions from
 * there. onCreateView inflates the binding, hands the entry to JournalDetailsViewModel and then
 * wires the listeners. The edit menu item and the delete button send actions into the view model.
 * Its action LiveData comes back as JournalRouteEvent values, which bindEvents turns into
 * navigation. Deletion passes through a confirmation dialog before the view model is called.
 */
package org.alsanix.app.view.fragment.journal

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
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
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.ToolbarUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.databinding.FragmentJournalDetailsBinding
import org.alsanix.app.view.activity.journal.JournalActivity

class JournalDetailsFragment : HiltJournalListFragmentBase() {

    private lateinit var binding: FragmentJournalDetailsBinding
    private lateinit var editItem: MenuItem
    private val viewModel: JournalDetailsViewModel by viewModels()
    /**
     * Set only when the arguments hold a "journal" parcelable, as newInstance provides; the edit
     * route and the delete dialog read it, so it must be set before either runs.
     */
    private lateinit var journalItem: JournalEntry

    override fun getLayoutId(): Int = R.layout.fragment_journal_entry

    companion object Factory {
        /**
         * Stores the entry under the "journal" key that onCreateView reads back.
         */
        fun newInstance(journal: JournalEntry): JournalDetailsFragment {
            val fragment = JournalDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("journal", journal)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun bindEvents() {
        // Tied to the view's lifecycle, so callbacks stop when the view is destroyed and resume
        // for a new view.
        viewModel.action.observe(viewLifecycleOwner, { event ->
            when (event) {
                is JournalRouteEvent.UpgradeRoute -> {
                    // Subscription state is read when the event arrives and passed to
                    // JournalActivity as IS_PREMIUM_USER.
                    val isPremiumUser: Boolean = viewModel.getSubscribed()

                    val bundle = Bundle().apply {
                        putBoolean("IS_PREMIUM_USER", isPremiumUser)
                    }

                    DeepLinks.startActivityWithFlow(
                        activity,
                        JournalActivity::class.java,
                        false,
                        0,
                        true,
                        bundle
                    )
                }

                is JournalRouteEvent.EditRoute -> {
                    // Opens the editor for the entry shown here in place of this fragment, under a
                    // fresh unique tag, then posts the view model's share action.
                    val entryFragment = JournalEntryFragment.newInstance(journalItem)
                    AppHelper.createUniqueFragmentTag().let { tag ->
                        DeepLinks.replaceContent(activity, entryFragment, tag, false)
                        viewModel.postShareAction()
                    }
                }

                is JournalRouteEvent.DeleteRoute -> {
                    /*Nothing to do here*/
                }
            }
        })

        binding.deleteEntryButton.setOnClickListener {
            showDeleteConfirmation()
        }
    }

    override fun setupViews() {
        pendingAction = "Journal Entry"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.journal_details_menu, menu)

        // Takes the first item of the inflated menu and recolors its whole title, from index 0 to
        // the title's length, with one span.
        editItem = menu.getItem(0)
        val titleText = editItem.title.toString()
        val titleSpan = SpannableString(titleText)
        val context: Context = requireActivity().applicationContext
        val textColor = ContextCompat.getColor(context, R.color.form_text_color)
        titleSpan.setSpan(ForegroundColorSpan(textColor), 0, titleSpan.length, 0)
        editItem.title = titleSpan
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_edit -> {
                // Edit does not navigate here; it goes through the view model and returns as
                // EditRoute in bindEvents.
                viewModel.postEditAction()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showDeleteConfirmation() {
        val context: Context = requireContext()
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.journal_confirm_delete))
            .setMessage(R.string.journal_delete_warning)
            .setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                viewModel.delete(journalItem)
            }.setNegativeButton(
                context.getString(R.string.contact_us_reason_cancel)
            ) { dialog, _ -> dialog?.dismiss() }
            .create()
        val colorResId = R.color.alert_button_main_option
        val colorValue = ContextCompat.getColor(context, colorResId)
        // The buttons are recolored only after show(), because AlertDialog creates them then and
        // getButton returns null before that.
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorValue)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Not attached to the container, since the fragment manager attaches the returned root
        // itself.
        binding = FragmentJournalDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        ToolbarUtils.showTitleWithBack("Journal Entry", false)

        binding.viewModel = viewModel

        // If the arguments lack the entry, nothing is shown and journalItem stays unset.
        arguments?.getParcelable<JournalEntry>("journal")?.let {
            journalItem = it
            viewModel.showJournal(it)
        }

        // Runs after the binding exists, because it sets the delete button listener on it.
        bindEvents()

        return binding.root
    }
}
