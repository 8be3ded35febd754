/*
 * Shows a list of JourneyItem.Magazine entries as text pages in a RecyclerView, with one
 * MagazineTextHolder per item built from an inflated ViewMagazineItemsBinding. Each bind passes
 * the holder its magazine and the page listener, which can be given at construction or later
 * through setListener.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.ViewMagazineItemsBinding
import org.alsanix.app.model.journey.JourneyDays.JourneyItem
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity
import org.alsanix.app.view.adapter.holder.MagazineTextHolder

class MagazineAdapter(private val magazineList: ArrayList<JourneyItem.Magazine>,
                      private var listener: JourneysDayActivity.MagazinePageListener? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The new listener reaches rows only when they are next bound.
     */
    fun setListener(listener: JourneysDayActivity.MagazinePageListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return magazineList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val magazine = magazineList[position]
        (holder as MagazineTextHolder).bind(listener!!, magazine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewMagazineItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MagazineTextHolder(binding)
    }
}
