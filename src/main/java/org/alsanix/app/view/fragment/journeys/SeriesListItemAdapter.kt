/*
 * Adapter for the series list that holds a flat list of journeys and can show one upsell card
 * among them. setJourneys replaces the whole list. When its showUpsell argument is false, it
 * inserts a placeholder entry at index 3. getItemViewType then renders that index as an essentials
 * or power-up card, depending on the placeholder's journey type. Regular rows bind through
 * JourneyHolder with the shared click listener, and every bound row plays a slide animation whose
 * direction depends on the last regular row bound.
 */
package org.alsanix.app.view.fragment.journeys

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

import org.alsanix.app.R
import org.alsanix.app.databinding.ViewEssentialsUpsellBinding
import org.alsanix.app.databinding.ViewJourneysItemBinding
import org.alsanix.app.databinding.ViewJourneysUpsellBinding
import org.alsanix.app.model.journey.JourneyUIData
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.view.adapter.holder.JourneyHolder
import org.alsanix.app.view.adapter.holder.PowerUpHolder
import org.alsanix.app.view.adapter.holder.UpsellHolder

class SeriesListItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items as displayed, placeholder included, so adapter positions index straight into this
     * list.
     */
    private var journeysList: ArrayList<Journeys> = ArrayList()
    private var showUpsell = false
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Position of the most recently bound regular row, -1 before any, compared with each new
     * holder's position to pick the animation direction.
     */
    private var lastBoundPosition = -1

    companion object {
        private const val REGULAR_JOURNEY_ITEM = 0
        private const val POWER_UP_ITEM = 1
        /**
         * POWER_UP_ITEM is inflated as UpsellHolder and ESSENTIALS_UPSELL_ITEM as PowerUpHolder,
         * and onBindViewHolder casts to match.
         */
        private const val ESSENTIALS_UPSELL_ITEM = 2
    }

    private fun clearJourneys() {
        if (journeysList.isNotEmpty()) {
            val size = journeysList.size
            journeysList.clear()
            // Announces removal of the old range before setJourneys announces insertion of the new
            // one.
            notifyItemRangeRemoved(0, size)
        }
    }

    private fun createItemAnimation(holder: RecyclerView.ViewHolder): Animation {
        val itemView = holder.itemView
        // A row past the last bound one, as when scrolling down, slides up from the bottom;
        // otherwise it drops down from the top.
        return AnimationUtils.loadAnimation(
            itemView.context,
            if (holder.adapterPosition > lastBoundPosition) R.anim.up_from_bottom else R.anim.down_from_top
        )
    }

    fun getJourneyAt(position: Int): Journeys? {
        return journeysList.getOrNull(position)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setJourneys(listOfJourneys: List<Journeys>, showUpsell: Boolean) {
        this.showUpsell = showUpsell
        if (!showUpsell) {
            clearJourneys()
            listOfJourneys.forEachIndexed { index, journeys ->
                if (index == 3) {
                    // The placeholder has an empty id and copies the colors and type of the
                    // journey it precedes, so position 3's view type follows that journey's type.
                    journeysList.add(
                        Journeys(
                            "",
                            colors = journeys.colors,
                            journeysType = journeys.journeysType,
                            uiData = JourneyUIData(false, "", "")
                        )
                    )
                }
                journeysList.add(journeys)
            }
        } else {
            clearJourneys()
            journeysList.addAll(listOfJourneys)
        }
        // The whole new range is announced at once, so every visible row is rebound and animated.
        notifyItemRangeInserted(0, journeysList.size)
    }

    /**
     * @return the size of the result list
     */
    override fun getItemCount(): Int {
        return journeysList.size
    }

    override fun getItemViewType(position: Int): Int {
        val journeys = journeysList[position]
        // Must agree with setJourneys: only index 3 is special, and only when the flag is false.
        return if (position == 3 && !showUpsell) {
            if (journeys.journeysType == Journeys.JourneysType.ESSENTIALS) {
                ESSENTIALS_UPSELL_ITEM
            } else {
                POWER_UP_ITEM
            }
        } else REGULAR_JOURNEY_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val journeys = journeysList[position]
        when (getItemViewType(position)) {
            REGULAR_JOURNEY_ITEM -> {
                val journeyHolder = holder as JourneyHolder
                journeyHolder.itemView.startAnimation(createItemAnimation(journeyHolder))
                // Only regular rows update this, so upsell cards do not move the direction
                // reference.
                lastBoundPosition = journeyHolder.bindingAdapterPosition
                // The listener must be set through setItemClickListener before any row is bound.
                journeyHolder.bind(itemClickListener!!, journeys)
            }
            else -> if (journeys.journeysType === Journeys.JourneysType.ESSENTIALS) {
                val powerUpHolder = holder as PowerUpHolder
                holder.itemView.startAnimation(createItemAnimation(powerUpHolder))
            } else {
                val upsellHolder = holder as UpsellHolder
                holder.itemView.startAnimation(createItemAnimation(upsellHolder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            REGULAR_JOURNEY_ITEM -> JourneyHolder(ViewJourneysItemBinding.inflate(inflater, parent, false))
            POWER_UP_ITEM -> UpsellHolder(ViewJourneysUpsellBinding.inflate(inflater, parent, false))
            else -> PowerUpHolder(ViewEssentialsUpsellBinding.inflate(inflater, parent, false))
        }
    }
}
