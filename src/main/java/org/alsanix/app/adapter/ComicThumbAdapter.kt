/*
 * Shows a fixed list of ImageMedia as comic thumbnails in a RecyclerView, with one row per item
 * and a single view type. Each row is a ComicHolder around an inflated ViewComicThumbItemBinding,
 * and each bind gives the holder its item and the thumbnail listener.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.databinding.ViewComicThumbItemBinding
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity
import org.alsanix.app.view.adapter.holder.ComicHolder

class ComicThumbAdapter(private val comicList: List<ImageMedia>,
                        private var listener: JourneysDayActivity.ComicThumbnailListener? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lets the thumbnail listener be supplied after construction. It applies to rows bound from
     * then on.
     */
    fun setListener(listener: JourneysDayActivity.ComicThumbnailListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return comicList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comic = comicList[position]
        (holder as ComicHolder).bind(listener!!, comic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewComicThumbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComicHolder(binding)
    }
}
