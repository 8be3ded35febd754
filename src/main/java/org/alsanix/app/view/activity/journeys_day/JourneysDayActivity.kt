package org.alsanix.app.view.activity.journeys_day

import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToLong
import org.alsanix.app.R
import org.alsanix.app.common.AppConstants
import org.alsanix.app.databinding.ComicFragmentBinding
import org.alsanix.app.databinding.JourneyDayJournalItemBinding
import org.alsanix.app.databinding.JourneyMagazineBinding
import org.alsanix.app.databinding.ViewMoreBinding
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivity

@AndroidEntryPoint
class JourneysDayActivity : JourneysDayHiltActivity() {

    private lateinit var journey: Journey

    private var dayCode: String? = null

    var selectedPosition: Int = 0

    val closeButtonHeight: Int
        get() = (closeButton.height.toFloat() * resources.displayMetrics.density).toInt()

    private val binding: JourneyMagazineBinding
        get() = journeyMagazineBinding

    private fun renderItem(item: JourneyDays.JourneyItem) {
        viewModel.setTitle(item.title)
    }

    private inner class ResizeCardsTask(
        private val position: AtomicReference<Int?>,
        private val count: Int,
        private val selected: Int
    ) : Runnable {

        override fun run() {
            dialogComicImagesRecycler.postDelayed(ResizeCardsRunnable(), 0)
            dialogComicImagesRecycler.scrollToPosition(selected)
        }

        // Stretches each comic card to the screen height left over by the thumbnails and the close button
        private inner class ResizeCardsRunnable : Runnable {

            override fun run() {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                val dayCardHeight =
                    (dialogComicThumbnailRecycler.height.toFloat() * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToLong()
                val otherHeight =
                    (closeButtonHeight.toFloat() * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToLong()

                val navHeight = dayCardHeight + otherHeight + 150

                while ((position.get() ?: 0) < count) {
                    val layoutManager = dialogComicImagesRecycler.layoutManager
                    val view = layoutManager?.findViewByPosition(position.get() ?: 0)

                    val comicCard = view?.findViewById<CardView>(R.id.comic_cardView)
                    val layoutParams: ViewGroup.LayoutParams? = comicCard?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = (height - navHeight).toInt()
                    }
                    comicCard?.layoutParams = layoutParams
                    comicCard?.minimumHeight = (height - navHeight).toInt()
                    position.set((position.get() ?: 0) + 1)
                }
            }
        }
    }


    /******************** MAGAZINE  */

    private inner class ResizeMagazineTask(
        private val position: AtomicReference<Int?>,
        private val count: Int,
        private val selected: Int
    ) : Runnable {


        override fun run() {
            magazineImagesRecycler.postDelayed(ResizeMagazineRunnable(), 0)
            magazineImagesRecycler.scrollToPosition(selected)
        }

        // Stretches each magazine page to the screen height left over by the thumbnails and the close button
        private inner class ResizeMagazineRunnable : Runnable {

            override fun run() {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                val dayCardHeight =
                    (magazineThumbnailRecycler.height.toFloat() * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToLong()
                val otherHeight =
                    (closeButtonHeight.toFloat() * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToLong()

                val navHeight = dayCardHeight + otherHeight + 150

                while ((position.get() ?: 0) < count) {
                    val layoutManager = magazineImagesRecycler.layoutManager
                    val view = layoutManager?.findViewByPosition(position.get() ?: 0)

                    val magazineCard = view?.findViewById<CardView>(R.id.magazine_cardView)
                    var layoutParams: ViewGroup.LayoutParams? = null
                    if (magazineCard != null) {
                        layoutParams = magazineCard.layoutParams
                    }
                    if (layoutParams != null) {
                        layoutParams.height = (height - navHeight).toInt()
                    }
                    magazineCard?.layoutParams = layoutParams
                    magazineCard?.minimumHeight = (height - navHeight).toInt()
                    val page = view?.findViewById<TextView>(R.id.text_view)
                    if (page?.maxLines != null && page.maxLines < 20) {
                        page.maxLines = 20
                    }
                    position.set((position.get() ?: 0) + 1)
                }
            }
        }
    }

    private class ScrollToPositionRunnable(private val view: RecyclerView, private val postion: Int) : Runnable {


        override fun run() {
            view.scrollToPosition(postion)
        }
    }



    private class JourneyItemClickListener(
        private val dayCode: String,
        private val index: Int,
        private val itemBinding: JourneyDayJournalItemBinding,
        private val activity: JourneysDayActivity,
        private val items: ArrayList<JourneyDays.JourneyDay>,
        private val position: AtomicReference<Int?>,
        private val item: JourneyDays.JourneyItem
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.viewModel.onJournalOpened()
            JourneysJournalActivity.startWithSeries(activity, activity.journey.code, activity.dayCode, item.code)

            AppConstants.currentCode = activity.journey.code
            AppConstants.initialized = activity.journey.premium!!
        }
    }

    private class OpenJournalClickListener(
        private val itemBinding: JourneyDayJournalItemBinding,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.viewModel.onJournalOpened()
            JourneysJournalActivity.startWithSeries(activity, activity.journey.code, activity.dayCode, item.code)
        }
    }

    private class RemoveViewClickListener(
        private val viewMore: ViewMoreBinding,
        private val activity: JourneysDayActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.binding.container.removeView(viewMore.root)
            activity.viewModel.onViewMoreRemoved()
        }
    }

    class MagazineScrollListener(
        private val manager: LinearLayoutManager,
        private val count: Int,
        private val comicBinding: ComicFragmentBinding,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem,
        private val thumbnailBinding: ComicFragmentBinding
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.selectedPosition = manager.findFirstVisibleItemPosition()

                for (i in 0 until count) {
                    val recView = thumbnailBinding.comicThumbnailRecyclerView.findViewHolderForAdapterPosition(i)
                    val cardView = recView?.itemView as CardView?
                    cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)

                    if (i == activity.selectedPosition) {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb)
                    } else {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                    }
                }

                thumbnailBinding.comicThumbnailRecyclerView.post {
                    thumbnailBinding.comicThumbnailRecyclerView.scrollToPosition(activity.selectedPosition)
                }
            }
        }
    }

    class JourneyScrollListener(
        private val manager: LinearLayoutManager,
        private val count: Int,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem,
        private val magazineBinding: JourneyMagazineBinding
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.selectedPosition = manager.findFirstVisibleItemPosition()

                for (i in 0 until count) {
                    val recView = magazineBinding.magazineThumbnailRecyclerView.findViewHolderForAdapterPosition(i)
                    val cardView = recView?.itemView as CardView?
                    cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)

                    if (i == activity.selectedPosition) {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb)
                    } else {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                    }
                }

                magazineBinding.magazineThumbnailRecyclerView.post {
                    magazineBinding.magazineThumbnailRecyclerView.scrollToPosition(activity.selectedPosition)
                }
            }
        }
    }

    private class PositionScrollRunnable(
        private val view: RecyclerView,
        private val position: Int
    ) : Runnable {

        override fun run() {
            view.scrollToPosition(position)
        }
    }

    private inner class ScrollObserver: Observer<JourneyDays.JourneyItem?> {

        override fun onChanged(item: JourneyDays.JourneyItem?) {

            if (item != null) {
                Handler().postDelayed(ScrollRunnable(item = item), 500)
            }
        }

        inner class ScrollRunnable(private val item: JourneyDays.JourneyItem): Runnable {

            override fun run() {
                renderItem(item = item)
            }
        }
    }

}
