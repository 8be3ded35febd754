/*
 * Hosts the series tab: it binds the view model to the layout, fills a RecyclerView through
 * SeriesListItemAdapter and turns row taps into UI events for the view model. The view model
 * answers through three LiveData streams: a loading flag that drives the progress bar, the journey
 * list pushed into the adapter, and navigation events that open JourneysTOCActivity,
 * PowerUpActivity or an author bottom sheet. Setup runs in onCreateView in a fixed order: load,
 * observe, then build the adapter. onResume reloads user activities on every resume except the
 * first one after the view is created. The tapped row position is kept so the list can scroll back
 * to it when new data arrives.
 */
package org.alsanix.app.view.fragment.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.alsanix.app.R
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.common.util.ToolbarUtils
import org.alsanix.app.databinding.FragmentSeriesListBinding
import org.alsanix.app.analytics.AmplitudeMainCategoryEvent
import org.alsanix.app.analytics.AnalyticsTracker
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCActivity
import org.alsanix.app.view.activity.power_up.PowerUpActivity

class SeriesListFragment : HiltFragment() {

    private val viewModel: SeriesListViewModel by viewModels()
    private lateinit var binding: FragmentSeriesListBinding
    /**
     * Reads the adapter back from the RecyclerView on every access, so it only works once
     * setupRecyclerView has assigned it, and the cast assumes that adapter is still in place.
     */
    private val seriesAdapter: SeriesListItemAdapter get() = binding.seriesRecyclerView.adapter as SeriesListItemAdapter
    /**
     * True only between onCreateView and the first onResume after it, so that resume does not
     * repeat the load onCreateView already started.
     */
    private var skipResume = false
    /**
     * Position of the last tapped row, or -1 when nothing was tapped; positions include the
     * adapter's placeholder row when one is inserted.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int = 0

    override fun setupViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeriesListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        ToolbarUtils.apply {
            showToolbar()
            hideBackArrow()
            setTitleRes(R.string.series)
            flattenToolbar()
        }
        viewModel.loadData()
        // Observers are registered before the adapter exists, which works because LiveData
        // delivers only once the view lifecycle is started, after onCreateView has returned.
        observeViewModel()
        setupRecyclerView()
        skipResume = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (skipResume) {
            // Flips the flag back to false so every later resume, such as returning from a
            // launched activity, reloads user activities.
            skipResume = !skipResume
        } else {
            viewModel.loadUserActivities()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView()
    }

    private fun setupRecyclerView() {
        val recyclerView = SeriesListItemAdapter()
        recyclerView.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // getOrNull yields null for a position outside the list, in which case the tap is
                // ignored.
                seriesAdapter.getJourneyAt(position)?.let {
                    val uiEvent = when (view.id) {
                        R.id.startButton -> UiEvent.Continue
                        R.id.journeyDescription -> {
                            // The tapped description view carries the collaborator key in its tag,
                            // which is looked up in the journey's collaborator map.
                            val collaborator = it.collaborators[view.tag.toString()]
                            UiEvent.ShowAuthor(collaborator!!)
                        }
                        else -> {
                            // Any other tapped view inside the row maps to Dismiss.
                            UiEvent.Dismiss
                        }
                    }
                    // Recorded so the next non-empty journey list scrolls back to this row.
                    selectedPosition = position
                    viewModel.handleUiEvent(it, uiEvent)
                    viewModel.trackJourneyViewed(it)
                }
            }
        })
        // Keeps RecyclerView from restoring saved scroll state while the adapter is empty, since
        // it is filled only when journeysLiveData emits.
        recyclerView.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        val emptyText = resources.getString(R.string.series_content)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.seriesRecyclerView.adapter = recyclerView
        binding.seriesRecyclerView.layoutManager = layoutManager
        binding.contentDescription.text = emptyText
    }

    private fun trackScreenView() {
        val amplitudeEvent = AmplitudeMainCategoryEvent(
            eventName = "Viewed Series",
            mainCategoryName = "SERIES",
            sourceName = "Tab"
        )
        // Pushes the event into the shared analytics relay; this runs once per view creation, from
        // onViewCreated.
        AnalyticsTracker.analyticsRelay.accept(amplitudeEvent)
    }

    private fun showCollaboratorDialog(collaborator: Journeys.Collaborator) {
        // Shown with the child fragment manager, so the sheet belongs to this fragment rather than
        // the activity.
        AuthorBioBottomSheet.newInstance(collaborator).show(childFragmentManager, null)
    }

    private fun observeViewModel() {
        with(viewModel) {
            loadingLiveData.observe(viewLifecycleOwner, Observer {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            })
            journeysLiveData.observe(viewLifecycleOwner, Observer {
                // Empty lists are ignored, so the adapter keeps whatever it showed before.
                if (it.isNotEmpty()) {
                    // getSubscribed() becomes the adapter's showUpsell flag; when it is false the
                    // adapter inserts a placeholder row at position 3.
                    seriesAdapter.setJourneys(it, getSubscribed())
                    if (selectedPosition > -1) {
                        binding.seriesRecyclerView.scrollToPosition(selectedPosition)
                    }
                }
            })
            navigationEvents.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is SeriesListAction.PowerUpAction -> {
                        // Both power-up actions open PowerUpActivity with identical arguments.
                        DeepLinks.startActivityFromFragment(
                            this@SeriesListFragment,
                            PowerUpActivity::class.java,
                            true,
                            95,
                            null
                        )
                    }
                    is SeriesListAction.PowerUpUpsell -> {
                        DeepLinks.startActivityFromFragment(
                            this@SeriesListFragment,
                            PowerUpActivity::class.java,
                            true,
                            95,
                            null
                        )
                    }
                    is SeriesListAction.StartAction -> {
                        val bundle = Bundle()
                        // The whole journey is passed as a Parcelable under the JOURNEYS_TOC_ARG
                        // key.
                        bundle.putParcelable("JOURNEYS_TOC_ARG", it.journey)
                        DeepLinks.startActivityWithFlow(activity, JourneysTOCActivity::class.java, false, 0, false, bundle);
                    }
                    is SeriesListAction.Presenter -> showCollaboratorDialog(it.collaborator)
                }
            })
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment SeriesListFragment.
         */
        fun newInstance(): SeriesListFragment {
            return SeriesListFragment()
        }
    }
}
