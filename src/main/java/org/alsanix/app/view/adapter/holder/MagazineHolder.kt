/*
 * Binds one magazine thumbnail: Glide loads the magazine's image url, which is null when the item
 * has no image, and tapping the image reports the holder's adapter position to the thumbnail
 * listener.
 */
package org.alsanix.app.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.alsanix.app.databinding.ViewMagazineThumbItemBinding
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity

class MagazineHolder(private val binding: ViewMagazineThumbItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: JourneysDayActivity.MagazineThumbnailListener, magazineItem: JourneyDays.JourneyItem.Magazine) {
        binding.magazineImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is read at tap time, so it matches the item's place in the list at
                // that moment.
                clickListener.onItemClick(adapterPosition, v)
            }
        })
        Glide.with(binding.magazineImage.context)
            .load(magazineItem.image?.url)
            .into(binding.magazineImage)
    }
}
