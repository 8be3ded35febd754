/*
 * Searches the episodes of the explore session and reports whether starting a chosen episode
 * worked. On construction it reads the stored device session for the user and device ids, builds
 * an episode list from the content manager, hands these to the shared session manager and then
 * calls resetEpisodes on it. searchEpisodes reads that manager's episodes, drops those missing any
 * searchable text, matches the query without regard to case and publishes the matches through
 * episodes. startEpisode passes the episode and session to the loader, whose callback writes
 * actionResult, which is exposed read-only as actionSucceeded.
 */
package org.alsanix.app.view.fragment.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import org.alsanix.app.common.EpisodeUtils
import org.alsanix.app.common.MeditationSessionManager
import org.alsanix.app.content.ContentManager
import org.alsanix.app.content.ContentManagerHolder
import org.alsanix.app.model.Session
import org.alsanix.app.journal.ContentListCache
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.EpisodeLoader
import org.alsanix.app.journal.FavoriteCache
import org.alsanix.app.journal.LoadCallback
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse
import org.alsanix.app.viewmodel.base.SessionViewModel

class EpisodeSearchViewModel(
    subscriptionRepository: PremiumCache,
    private val favoriteRepository: FavoriteCache,
    private val contentRepository: ContentListCache,
    private val deviceSessionRepository: DeviceSessionCache,
    private val activitiesRepository: EpisodeLoader,
): SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    private var session: MeditationSessionManager
    val episodes = MutableLiveData<List<Episode>>()
    private val actionResult = MutableLiveData<Boolean>()

    val actionSucceeded: LiveData<Boolean>
        get() = actionResult

    private var userId: Long
    private val deviceId: Long
    private var config: ContentManager

    init {
        session = MeditationSessionManager.getInstance(
            Session.SessionOrigin.EXPLORE, favoriteRepository, contentRepository)

        // Both ids come from a cast of the loaded value to DeviceSessionResponse, so a cache
        // holding any other type throws ClassCastException here and construction fails.
        userId = (deviceSessionRepository.load() as DeviceSessionResponse).data.attributes.userId
        deviceId =  (deviceSessionRepository.load() as DeviceSessionResponse).data.id
        config = ContentManagerHolder.contentManager
        session.setSessionData(userId, EpisodeUtils.buildEpisodeList(null, false, config), deviceId)
        session.resetEpisodes()
    }

    fun searchEpisodes(searchText: String) {
        // Keyed by episode code, so episodes sharing a code collapse to one entry; the map keeps
        // insertion order, so that entry stays where its code first matched but holds the last
        // matching episode.
        val searchResults = mutableMapOf<String, Episode>()

        val allEpisodes = session.episodes
        val validEpisodeFilters = listOf<(Episode) -> Boolean>(
            { it.name != null },
            { it.description != null },
            { it.shortDescription != null },
            { it.typeObject != null }
        )

        // exclude invalid episodes from the list
        val filteredEpisodes = allEpisodes.filter { episode -> validEpisodeFilters.all { it(episode) } }

        // search filtered episodes for query text from user
        val locale = Locale.ROOT
        // Both sides are lowercased with Locale.ROOT so matching does not follow device-specific
        // case rules; for example "Sleep" becomes "sleep" and matches the name "Deep Sleep". An
        // empty query matches every episode that passed the filter.
        val query = searchText.lowercase(locale)
        filteredEpisodes.forEach { episode ->
            if (episode.name.lowercase(locale).contains(query) ||
                episode.description.lowercase(locale).contains(query) ||
                episode.shortDescription.lowercase(locale).contains(query) ||
                episode.typeObject.name.lowercase(locale).contains(query)) {
                searchResults[episode.code] = episode
            }
        }

        // Assigning value (setValue) has to happen on the main thread.
        episodes.value = searchResults.values.toList()
    }

    fun startEpisode(episode: Episode) {
        activitiesRepository.loadEpisode(
            episode,
            session,
            object : LoadCallback {
                override fun onError() {
                    actionResult.value = false
                }

                // The result payload is ignored; any success reports true.
                override fun onSuccess(result: Any?) {
                    actionResult.value = true
                }
            })
    }
}
