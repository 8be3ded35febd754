/*
 * Shows a fixed list of ImageMedia as comic pages in a RecyclerView, with one row per item and a
 * single view type. onCreateViewHolder wraps an inflated ViewComicItemBinding in a
 * ComicImageHolder, and onBindViewHolder hands that holder its item together with the page
 * listener.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.ViewComicItemBinding
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity
import org.alsanix.app.view.adapter.holder.ComicImageHolder

class ComicAdapter(private val comicList: List<ImageMedia>,
                   private var listener: JourneysDayActivity.ComicPageListener? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A listener set here reaches rows at their next bind, so it should be set before rows are
     * laid out.
     */
    fun setListener(listener: JourneysDayActivity.ComicPageListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return comicList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comic = comicList[position]
        (holder as ComicImageHolder).bind(listener!!, comic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewComicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComicImageHolder(binding)
    }
}
