/*
 * Binds one full comic page: Glide loads the item's url into the page image, and a tap on the card
 * sends the holder's adapter position to the JourneysDayActivity page listener.
 */
package org.alsanix.app.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.alsanix.app.databinding.ViewComicItemBinding
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity

class ComicImageHolder(private val binding: ViewComicItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: JourneysDayActivity.ComicPageListener, comicItem: ImageMedia) {
        binding.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is taken at tap time rather than captured during bind, so the
                // listener gets the item's current place.
                clickListener.onItemClick(adapterPosition, v)
            }
        })
        Glide.with(binding.comicImage.context)
            .load(comicItem.url)
            .into(binding.comicImage)
    }
}
