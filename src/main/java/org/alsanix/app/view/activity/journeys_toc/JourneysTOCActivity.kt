/*
 * Shows the table of contents for one journey, which arrives in the launching intent, and opens a
 * day or shows a short notice when that day cannot be opened. onCreate inflates the data binding,
 * reads the journey, sets up the list with its click listener and sets the title. Each onResume
 * asks the view model to load the journey again and reattaches observers that drive the progress
 * bar and fill the adapter with days.
 */
package org.alsanix.app.view.activity.journeys_toc

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import org.alsanix.app.R
import org.alsanix.app.databinding.FragmentJourneysTocBinding
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity
import org.alsanix.app.adapter.JourneyDayAdapter as JourneysTOCAdapter

class JourneysTOCActivity : JourneysTOCActivityBase() {

    private val viewModel: JourneysTOCViewModel by viewModels()
    private lateinit var binding: FragmentJourneysTocBinding
    /**
     * Casts whatever adapter the list holds, so it is only usable after setupRecyclerView has set
     * one.
     */
    private val tocAdapter: JourneysTOCAdapter
        get() = binding.tocListView.adapter as JourneysTOCAdapter
    private lateinit var journey: Journeys

    override fun initViews() {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentJourneysTocBinding.inflate(layoutInflater)
        intent.extras?.let {
            // Callers must put the journey under this key, because the lateinit field is read by
            // bindJourneyTitle later in onCreate.
            journey = it.getParcelable<Parcelable>("JOURNEYS_TOC_ARG") as Journeys
            binding.journey = journey
        }
        // Lets LiveData bound in the layout, such as the view model's values, update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        setupRecyclerView()
        bindJourneyTitle()
    }

    private fun setupRecyclerView() {
        val itemAdapter = JourneysTOCAdapter()
        itemAdapter.clickListener = itemClickListener

        val layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)

        binding.run {
            tocListView.adapter = itemAdapter
            tocListView.layoutManager = layoutManager
            tocListView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    /**
     * Looks up the tapped day by position and does nothing if the adapter returns null for it.
     */
    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(index: Int, view: View) {
            val journeyDay: JourneyDays? = tocAdapter.getJourneyDay(index)
            journeyDay?.let {
                val journeyDayCode = it.code
                // The series code is saved before the access check, so it is stored whether or not
                // the day opens.
                viewModel.saveSelectedSeries(journey.code)
                if (viewModel.canOpenDay(journeyDayCode)) {
                    JourneysDayActivity.start(this@JourneysTOCActivity, journey, journeyDayCode)
                } else {
                    showDisclaimer()
                }
            }
        }
    }

    private fun showDisclaimer() {
        val activity = viewModel.getCurrentActivity()
        // The current activity from the view model is filled into the placeholder of the
        // disclaimer string.
        val message = String.format(getString(R.string.free_form_disclaimer), activity)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun bindJourneyTitle() {
        if (journey.journeysType == Journeys.JourneysType.ESSENTIALS) {
            // Only ESSENTIALS journeys get the series suffix, so a journey named "Calm" shows
            // "Calm" followed by that string.
            binding.journeyTitle.text = "${journey.name} ${resources.getString(R.string.series)}"
        } else {
            binding.journeyTitle.text = journey.name
        }
        binding.headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.promotion_text_color_white))
    }

    private fun observeViewModel() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        viewModel.loadJourney(journey)
        // onResume runs on every return to the foreground, and removing the old observers first
        // keeps them from piling up.
        viewModel.loadingLiveData.removeObservers(this)
        viewModel.journeys.removeObservers(this)
        viewModel.loadingLiveData.observe(this) { isLoading: Boolean ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.journeys.observe(this) { days ->
            if (days.isNotEmpty()) {
                // An empty list is ignored, so the adapter keeps whatever days it last showed.
                tocAdapter.setJourneyData(journey, days, viewModel.usersActivity, viewModel.getSubscribed())
            }
        }
    }
}
