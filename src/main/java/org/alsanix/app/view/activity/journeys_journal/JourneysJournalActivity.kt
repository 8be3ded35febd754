/*
 * Hosts a paged journal flow: each ViewPager2 page shows one prompt, and the answers are saved
 * through JourneysJournalViewModel. The screen is launched either with series, day and item codes
 * for a new entry, or with a parcelled JournalDTO for an existing one. onCreate reads those
 * extras, starts the view model, wires observers and buttons, and only then sets the content view.
 * Prompts flow from view model LiveData into the adapter, while the page callback keeps
 * currentItem matched to the visible page. A Saved result closes the screen, and any other result
 * re-enables the buttons and shows a toast.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.alsanix.app.R
import org.alsanix.app.databinding.ActivityJourneysJournalBinding
import org.alsanix.app.view.dialog.ConfirmExitDialog
import org.alsanix.app.view.fragment.journal.JournalSaveResult
import org.alsanix.app.view.activity.journeys_journal.PromptQnaAdapter as JourneysJournalItemAdapter

class JourneysJournalActivity : JourneysJournalActivityBase() {
    /**
     * Injected container that holds the delete-dialog subscription created in showDeleteDialog.
     */
    @Inject
    lateinit var disposables: CompositeDisposable

    private lateinit var binding: ActivityJourneysJournalBinding
    private val viewModel: JourneysJournalViewModel by viewModels()

    /**
     * Assigned in onCreate from the launch extras; the intent must come from one of the two
     * companion starters before viewModel.start reads these values.
     */
    private lateinit var seriesCode: String
    private lateinit var dayCode: String
    private lateinit var itemCode: String
    /**
     * Set only when opening an existing journal, from its getRecordId(); stays null for new
     * entries.
     */
    private var seriesName: String? = null

    // Flag to skip the next resume
    private var skipNextResume = false
    private lateinit var questionsAdapter: JourneysJournalItemAdapter
    /**
     * Prompt on the visible page, replaced by onPageSelected. While it is null, validation fails
     * and nothing is saved.
     */
    private var currentItem: PromptQna? = null

    companion object {
        private val TAG = JourneysJournalActivity::class.java.simpleName

        /**
         * The extra keys here must match the ones onCreate reads for the new-entry path.
         */
        fun startWithSeries(
            context: Context,
            seriesCode: String,
            seriesDayCode: String,
            itemCode: String
        ) {
            val intent = Intent(context, JourneysJournalActivity::class.java).apply {
                putExtra("seriesCode", seriesCode)
                putExtra("seriesDayCode", seriesDayCode)
                putExtra("itemCode", itemCode)
            }
            context.startActivity(intent)
        }

        fun startWithJournal(
            context: Context,
            journalDTO: JournalDTO
        ) {
            val intent = Intent(context, JourneysJournalActivity::class.java).apply {
                putExtra("journalDto", journalDTO)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJourneysJournalBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        if (intent.extras != null) {
            // A journalDto extra takes priority, so the code extras are ignored whenever it is
            // present.
            if (intent.hasExtra("journalDto")) {
                // Handle existing journal case
                intent.getParcelableExtra<JournalDTO>("journalDto")?.let { journalDto ->
                    seriesCode = journalDto.seriesCode
                    dayCode = journalDto.seriesDayCode
                    itemCode = journalDto.getItemCode()
                    seriesName = journalDto.getRecordId()

                }
            } else {
                // Handle new entry case
                seriesCode = intent.getStringExtra("seriesCode")!!
                dayCode = intent.getStringExtra("seriesDayCode")!!
                itemCode = intent.getStringExtra("itemCode")!!
            }
        }

        hideButtons()
        viewModel.start(seriesCode, dayCode, itemCode, seriesName)
        observeViewModel()
        setupViews()
        // onCreate has just started the view model, so the first onResume that follows must not
        // reload it again.
        skipNextResume = true
        setContentView(binding.root)
    }

    override fun initViews() {
        // Implementation not needed
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
        } else {
            // Later resumes, such as returning from another screen, refresh the data through
            // reload().
            viewModel.reload()
        }
    }

    private fun setupViews() {
        // Setup ViewPager2
        questionsAdapter = JourneysJournalItemAdapter()
        binding.journalViewPager.apply {
            adapter = questionsAdapter

            clipToPadding = false
            clipChildren = false
            // Keeps up to two pages on each side alive. Swiping is turned off just below, so pages
            // change only through the Next and Previous buttons.
            offscreenPageLimit = 2
            (getChildAt(0)).overScrollMode = View.OVER_SCROLL_NEVER
            isUserInputEnabled = false
        }

        binding.journalViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Enable/disable previous button based on position
                if (position == 0) {
                    setPreviousEnabled(false)
                } else {
                    setPreviousEnabled(true)

                }
                // Reads the prompt back from the adapter, so saves and validation always act on
                // the page now shown.
                currentItem = (binding.journalViewPager.adapter as JourneysJournalItemAdapter)
                    .getPromptQna(position)
            }
        }
        )

        // Setup close button
        binding.closeButton.setOnClickListener {
            viewModel.trackExit()
            finish()
        }

        binding.deleteEntryButton.setOnClickListener {
            showDeleteDialog()
        }

        // Setup next button
        binding.btnNext.setOnClickListener {
            // Records the page being left before the pager moves.
            viewModel.selectedPosition = binding.journalViewPager.currentItem
            if (validateContent()) {
                // With 3 prompts on position 2, itemCount 3 equals 2 + 1, so this is the final
                // save. Next is blocked against repeat taps until a failed saveResult makes it
                // clickable again.
                if (questionsAdapter.itemCount > 1 && isOnLastPage()) {
                    binding.btnNext.isClickable = false
                }
                // Must run before the page change, because onPageSelected then replaces
                // currentItem with the next prompt.
                saveCurrentEntry()
                binding.journalViewPager.currentItem = binding.journalViewPager.currentItem + 1
                updateNextButtonText()
            }
        }

        // Setup previous button
        binding.btnPrevious.setOnClickListener {
            viewModel.selectedPosition = binding.journalViewPager.currentItem
            // At position 0 this cannot run, because setPreviousEnabled(false) made the button
            // unclickable.
            binding.journalViewPager.currentItem = binding.journalViewPager.currentItem - 1
            updateNextButtonText()
        }

        // Setup save button
        binding.btnSave.setOnClickListener {
            if (validateContent()) {
                binding.btnSave.isClickable = false
                saveCurrentEntry()
            }
        }
    }

    private fun showDeleteDialog() {
        // The dialog result arrives on the main thread; errors are only logged, and nothing is
        // deleted then.
        disposables.add(
            ConfirmExitDialog().showDialog(
                this,
                R.string.journal_confirm_delete,
                R.string.journal_delete_warning,
                R.string.delete,
                R.string.cancel,
                true
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dialogResult ->
                        handleDeleteResult(dialogResult)
                    },
                    { e -> logError(e) }
                )
        )
    }

    private fun logError(e: Throwable?) {
        if (e != null) {
            Log.e(TAG, e.toString())
        }
    }

    private fun handleDeleteResult(result: ConfirmExitDialog.DialogResults?) {
        // Only a confirming button result toggles the current prompt; a cancel or null result does
        // nothing.
        if (result != null && result.buttonResult) {
            currentItem?.let { prompt -> viewModel.toggleEntry(prompt) }
        }
    }

    private fun observeViewModel() {
        // A true value means a single entry: Next and Previous are hidden and only Save is shown.
        viewModel.isSingleEntry.observe(this) { isSaving ->
            updateButtonVisibility(isSaving)
        }


        viewModel.prompts.observe(this) { prompts ->
            if (prompts != null) {
                questionsAdapter.setPromptQnas(prompts)
            }
        }

        viewModel.saveResult.observe(this) { result ->
            when (result) {
                // Closing happens only once the view model reports Saved, not when Save is tapped.
                JournalSaveResult.Saved -> {
                    viewModel.trackExit()
                    finish()
                }

                else -> {
                    // Restores both buttons that the Save and last-page Next handlers made
                    // unclickable.
                    binding.btnSave.isClickable = true
                    binding.btnNext.isClickable = true
                    showMessage("Ooops something went wrong, try again later!")
                }
            }
        }
    }

    /**
     * Dims the button to half alpha and blocks taps at the first page.
     */
    private fun setPreviousEnabled(enabled: Boolean) {
        if (enabled) {
            binding.btnPrevious.alpha = 1.0f
            binding.btnPrevious.isClickable = true
        } else {
            binding.btnPrevious.alpha = 0.5f
            binding.btnPrevious.isClickable = false
        }
    }

    private fun isOnLastPage(): Boolean {
        // Compares the page count with the 1-based position of the current page.
        return binding.journalViewPager.adapter!!.itemCount == binding.journalViewPager.currentItem + 1
    }

    private fun updateNextButtonText() {
        if (isOnLastPage()) {
            binding.btnNext.text = getString(R.string.complete)
        } else {
            binding.btnNext.text = getString(R.string.next_button)
        }
    }

    private fun updateButtonVisibility(saving: Boolean) {
        binding.apply {
            btnNext.visibility = if (saving) View.GONE else View.VISIBLE
            btnPrevious.visibility = if (saving) View.GONE else View.VISIBLE
            btnSave.visibility = if (saving) View.VISIBLE else View.GONE
        }
    }

    private fun saveCurrentEntry() {
        currentItem?.let { prompt ->
            if (prompt.id.isEmpty()) {
                viewModel.createEntry(prompt.prompt, prompt.promptResponse)
            } else {
                viewModel.updatePrompt(prompt)
            }
        }
    }

    private fun validateContent(): Boolean {
        // Fails when there is no current prompt or its response is null or empty; a
        // whitespace-only answer still passes.
        val isValid = !currentItem?.promptResponse.isNullOrEmpty()
        if (!isValid) {
            showMessage("Please enter some content before proceeding")
        }
        return isValid
    }

    /**
     * All buttons stay hidden until isSingleEntry first emits and updateButtonVisibility chooses
     * which ones to show.
     */
    private fun hideButtons() {
        binding.btnNext.visibility = View.GONE
        binding.btnPrevious.visibility = View.GONE
        binding.btnSave.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    }
}
