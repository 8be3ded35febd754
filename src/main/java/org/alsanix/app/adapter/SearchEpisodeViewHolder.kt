/*
 * Binds one search episode row, dimming it and showing the premium icon when the episode is locked
 * for this user.
 */
package org.alsanix.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.SearchEpisodeItemBinding
import org.alsanix.app.sbtapi.model.content.Episode

class SearchEpisodeViewHolder(private val binding: SearchEpisodeItemBinding, private val hasAccess: Boolean) : RecyclerView.ViewHolder(binding.root) {

    private val dimmedAlpha = 0.25f
    private val fullAlpha = 1.0f

    fun bind(episode: Episode, episodeListener: EpisodeListener) {
        // A row is locked only when the episode has no free content and hasAccess is false. For
        // example, free content or granted access gives alpha 1.0 and a hidden icon. Both branches
        // set the icon and all four alphas because holders are recycled, so a row reused after a
        // locked episode would otherwise stay dimmed.
        if (!episode.hasFreeContent() && !hasAccess) {
            binding.ivIconPremiumFavorite.visibility = View.VISIBLE
            binding.txtTitleActivity.alpha = dimmedAlpha
            binding.txtDescActivity.alpha  = dimmedAlpha
            binding.ivIconActivity.alpha   = dimmedAlpha
            binding.txtTimeActivity.alpha  = dimmedAlpha
        } else {
            binding.ivIconPremiumFavorite.visibility = View.GONE
            binding.txtTitleActivity.alpha = fullAlpha
            binding.txtDescActivity.alpha  = fullAlpha
            binding.ivIconActivity.alpha   = fullAlpha
            binding.txtTimeActivity.alpha  = fullAlpha
        }

        binding.episode = episode
        binding.listener = episodeListener
    }
}
