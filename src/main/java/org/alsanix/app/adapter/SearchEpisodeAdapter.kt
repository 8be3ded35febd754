/*
 * Lists search result episodes, with each row a SearchEpisodeViewHolder that gets the adapter's
 * hasAccess flag and is bound with its episode and the shared listener. The whole list is swapped
 * through updateEpisodes, which the episodes binding adapter in ViewBindingsKt calls when the
 * bound list changes.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.SearchEpisodeItemBinding
import org.alsanix.app.model.AppLocale
import org.alsanix.app.sbtapi.model.content.Episode

class SearchEpisodeAdapter(
    private var episodeList: List<Episode>,
    private var episodeListener: EpisodeListener,
    private var userProfile: AppLocale?,
    private val hasAccess: Boolean
) : RecyclerView.Adapter<SearchEpisodeViewHolder>() {

    fun updateEpisodes(episodeList: List<Episode>) {
        this.setEpisodes(episodeList)
    }

    override fun getItemCount(): Int {
        return episodeList.size
    }

    override fun onBindViewHolder(holder: SearchEpisodeViewHolder, position: Int) {
        val activity: Episode = episodeList.get(position)
        holder.bind(activity, episodeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEpisodeViewHolder {
        val binding = SearchEpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // hasAccess is fixed per adapter and passed to every holder it creates.
        return SearchEpisodeViewHolder(binding, hasAccess)
    }

    /**
     * Replaces the list reference and redraws every row, because no diff between the old and new
     * lists is computed.
     */
    private fun setEpisodes(episodeList: List<Episode>) {
        this.episodeList = episodeList
        notifyDataSetChanged()
    }

}
