/*
 * Shows a search screen that sends typed text to EpisodeSearchViewModel and lists the matching
 * episodes. onCreateView inflates the binding, attaches the view model, wires the search view,
 * hides navigation, builds the recycler view and starts observing the action result. Choosing an
 * episode asks the view model to start it and logs the search; a true result opens the activity
 * detail screen and a false one calls showError. onDismissed opens the power-up screen.
 */
package org.alsanix.app.view.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import org.alsanix.app.R
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.databinding.FragmentSearchBinding
import org.alsanix.app.model.AppLocale
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.adapter.EpisodeListener
import org.alsanix.app.adapter.SearchEpisodeAdapter
import org.alsanix.app.decoration.FullWidthDividerItemDecoration
import org.alsanix.app.view.activity.power_up.PowerUpActivity
import org.alsanix.app.view.activity.session.ActivityDetailActivity

class SearchFragment: BaseScreenFragment(), EpisodeListener {

    private val viewModel: EpisodeSearchViewModel by viewModels()

    private val locale = AppLocale.enUS
    private lateinit var binding: FragmentSearchBinding
    private var searchQuery = ""

    override fun initScreenName() {
        screenName = "Search Screen"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun hasPremiumSubscription() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // This must come before setupRecyclerView, which reads binding.viewModel with !! and would
        // throw if it were still null.
        binding.viewModel = viewModel;
        setupSearchView()
        navigationHost.showNavigation(false)
        setupRecyclerView()
        observeActionResult()

        return binding.root;
    }

    private fun setupSearchView() {
        binding.searchView.onActionViewExpanded()

        val queryListener = object: SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchText: String): Boolean {
                // Text shorter than three characters starts no search and leaves both the earlier
                // results and searchQuery as they were; deleting "sle" back to "sl" keeps the
                // results for "sle". Returning false leaves the SearchView's default handling in
                // place.
                if (searchText.length >= 3) {
                    searchQuery = searchText
                    viewModel.searchEpisodes(searchText)
                }
                return false
            }
        }

        binding.searchView.setOnQueryTextListener(queryListener)
    }

    private fun setupRecyclerView() {

        val episodes = ArrayList<Episode>(0)
        // The adapter starts with an empty list, and getSubscribed is read only once, when the
        // view is set up.
        val adapter = SearchEpisodeAdapter(episodes, this, locale, binding.viewModel!!.getSubscribed())

        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = FullWidthDividerItemDecoration(
            R.drawable.img_episode_divider,
            requireContext()
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun observeActionResult() {
        viewModel.actionSucceeded.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                openEpisodeDetail()
            } else if (success == false) {
                showError()
            }

        }
    }

    private fun showError() {
    }

    private fun openEpisodeDetail() {
        val extras = Bundle()
        // The locale is sent to the detail screen under the key "SBTLocale".
        extras.putSerializable(
            "SBTLocale", locale
        )
        DeepLinks.startActivityFromFragment(
            this, ActivityDetailActivity::class.java, getHostActivity(),
            0, extras
        )
    }

    override fun onEpisodeSelected(episode: Episode?) {
        // A null selection is ignored.
        episode?.let {
            viewModel.startEpisode(it)
            // This logs the last query that reached three characters, which can differ from the
            // text now in the box.
            AnalyticsTracker.getInstance().logSearch(searchQuery, it.name)
        }
    }

    override fun onDismissed() {
        // Opens the power-up screen with request code 95 and no extras.
        DeepLinks.startActivityFromFragment(this, PowerUpActivity::class.java, getHostActivity(), 95, null)
    }
}
