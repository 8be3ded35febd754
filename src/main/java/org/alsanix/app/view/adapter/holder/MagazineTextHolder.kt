/*
 * Binds one magazine page: Glide loads its image, its text goes into a scrollable TextView, and
 * taps on either the card root or the text send the adapter position to the JourneysDayActivity
 * page listener.
 */
package org.alsanix.app.view.adapter.holder

import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.alsanix.app.databinding.ViewMagazineItemsBinding
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity

class MagazineTextHolder(private val binding: ViewMagazineItemsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: JourneysDayActivity.MagazinePageListener, magazineItem: JourneyDays.JourneyItem.Magazine) {
        binding.cardRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickListener.onItemClick(adapterPosition, v)
            }
        })
        // The text view gets the same listener because, once a movement method is set, it handles
        // touches itself and taps on it would not reach the card.
        binding.textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickListener.onItemClick(adapterPosition, v)
            }
        })
        Glide.with(binding.magazineImage.context)
            .load(magazineItem.image?.url)
            .into(binding.magazineImage)
        binding.textView.text = magazineItem.text
        // ScrollingMovementMethod lets text longer than the view scroll inside it instead of being
        // cut off.
        binding.textView.movementMethod = ScrollingMovementMethod()
    }
}
