/*
 * Feeds a journey day's magazine items into a RecyclerView, one MagazineHolder per item, and
 * passes the listener into each bind.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.ViewMagazineThumbItemBinding
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity
import org.alsanix.app.view.adapter.holder.MagazineHolder

/**
 * The adapter reads the list given at construction; no method here notifies the view when that
 * list changes.
 */
class MagazineThumbAdapter(
    private val magazineList: ArrayList<JourneyDays.JourneyItem.Magazine>,
    var listener: JourneysDayActivity.MagazineThumbnailListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return magazineList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val magazine = magazineList[position]
        (holder as MagazineHolder).bind(listener!!, magazine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewMagazineThumbItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MagazineHolder(binding)
    }
}
