/*
 * Sets the EpisodeListener as the premium layout's presenter, so the layout's own bindings call
 * it; no item data is bound.
 */
package org.alsanix.app.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.LayoutPremiumBinding
import org.alsanix.app.adapter.EpisodeListener

class ListenerHolder(
    private val binding: LayoutPremiumBinding,
    private val listener: EpisodeListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.presenter = listener
    }
}
