/*
 * Data binding adapters. imageUrl loads a URL into an ImageView through Glide, and episodes pushes
 * a new episode list into a RecyclerView backed by a SearchEpisodeAdapter.
 */
@file:JvmName("ViewBindingsKt")

package org.alsanix.app.adapter

import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.sbtviews.svg.SvgSoftwareLayerSetter

@BindingAdapter("imageUrl")
fun loadImage(imageView: ImageView, imageUrl: String?) {
    Glide.with(imageView.context)
        .load(imageUrl)
        .into(imageView)
    // This request decodes the same URL as a PictureDrawable, with SvgSoftwareLayerSetter attached
    // as its listener.
    val requestBuilder: RequestBuilder<PictureDrawable> = Glide.with(imageView.context)
        .`as`(PictureDrawable::class.java)
        .listener(SvgSoftwareLayerSetter())
    requestBuilder.load(imageUrl).into(imageView)
}

@BindingAdapter("episodes")
fun bindEpisodes(recyclerView: RecyclerView, episodes: List<Episode>?) {
    // Nothing happens when no adapter is set yet or the list is null. The cast requires the
    // adapter to be a SearchEpisodeAdapter.
    if (recyclerView.adapter != null) {
        val adapter = recyclerView.adapter as SearchEpisodeAdapter
        episodes?.let {
            adapter.updateEpisodes(episodes)
        }
    }
}
