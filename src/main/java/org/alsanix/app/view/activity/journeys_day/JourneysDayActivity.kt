/*
 * Shows one day of a journey as a vertically growing column of content items, adding one view for
 * each item the view model emits as the current item. Each emitted item is rendered after a short
 * delay and slides in from the bottom. When the slide ends, the scroll view animates down and the
 * view model is told the item was viewed. Slideshow and comic items show an inline pager with a
 * thumbnail strip, and open a full-screen dialog that reuses the same adapters. Shared fields such
 * as selectedPosition and closeButtonHeight keep the page and thumbnail highlight in step across
 * the inline and dialog lists. Other LiveData from the view model drive the progress bar, the
 * view-more and complete-day buttons, finishing the screen, and starting the player.
 */
package org.alsanix.app.view.activity.journeys_day

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicReference
import org.alsanix.app.R
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.common.util.finishWithTransition
import org.alsanix.app.common.util.startActivityWithFlow
import org.alsanix.app.databinding.ActivityJourneysDayBinding
import org.alsanix.app.databinding.ViewAudioPlayerMiniBinding
import org.alsanix.app.databinding.ViewCompleteDayBinding
import org.alsanix.app.databinding.ViewDayVideoItemBinding
import org.alsanix.app.databinding.ViewJournalTextBinding
import org.alsanix.app.databinding.ViewJourneyComicBinding
import org.alsanix.app.databinding.ViewJourneyDayImageBinding
import org.alsanix.app.databinding.ViewJourneyDayJournalItemBinding
import org.alsanix.app.databinding.ViewJourneyDayTextItemBinding
import org.alsanix.app.databinding.ViewJourneyDayVariationItemBinding
import org.alsanix.app.databinding.ViewJourneyMagazineBinding
import org.alsanix.app.databinding.ViewMoreBinding
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.JourneyItemType
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.sbtapi.model.content.Presenter
import org.alsanix.app.sbtapi.model.content.Variation
import org.alsanix.app.view.activity.journeys_journal.JournalEntriesFragment
import org.alsanix.app.view.activity.media_player.MediaPlayerActivity
import org.alsanix.app.view.activity.session.PlayerActivity
import org.alsanix.app.adapter.ComicThumbAdapter
import org.alsanix.app.adapter.ComicAdapter as JourneysComicAdapter
import org.alsanix.app.adapter.MagazineAdapter as JourneysMagazineAdapter
import org.alsanix.app.adapter.MagazineThumbAdapter
import org.alsanix.app.view.widgets.media.SBTMiniAudioPlayerView
import android.util.DisplayMetrics
import org.alsanix.app.common.AppConstants
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivity

/**
 * Needs the intent extras "journeyCode" (a Journeys parcelable) and "dayCode", as written by
 * start. The lateinit journey, dayCode, binding and viewModel fields are set in onCreate and must
 * exist before any item is rendered or any dialog is set up.
 */
class JourneysDayActivity : JourneysDayHiltActivity() {
    /**
     * Read from the close button each time a comic or magazine dialog is set up, so the last
     * dialog built wins. The resize runnables subtract it from the screen height.
     */
    var closeButtonHeight = 0
        private set
    private var shouldAutoScroll: Boolean? = true
    private var magazineShown: Boolean? = false
    /**
     * Holds only the most recently created audio player so onPause can pause it; earlier audio
     * items of the same day are no longer referenced here.
     */
    private var audioPlayerView: SBTMiniAudioPlayerView? = null

    private var comicThumbnailHeight = 0
    /**
     * The "d" prefixed comic lists belong to the full-screen comic dialog, while the "dialog"
     * prefixed ones are the inline lists of the day content. setupComicDialog gives the dialog
     * lists the inline lists' adapters.
     */
    internal lateinit var dcomicimagesrv: RecyclerView
    internal lateinit var dcomicthumbnailrv: RecyclerView
    internal lateinit var dialogcomicimagesrv: RecyclerView
    internal lateinit var dialogcomicthumbnailrv: RecyclerView
    internal lateinit var comicCustomDialog: Dialog

    /**
     * Callback for taps on a comic thumbnail; position is the tapped thumbnail's adapter position.
     */
    interface ComicThumbnailListener {
        fun onItemClick(position: Int, view: View)
    }

    /** recycler view item click listener  */
    private val comicThumbnailListener = object : ComicThumbnailListener {
        // Highlights the tapped thumbnail in both the inline and dialog strips and moves both
        // image lists to the same page, without showing the dialog. Only thumbnails with a
        // currently bound view holder change background; the others are skipped. Both thumbnail
        // adapters must be set, since itemCount!! throws on a null adapter.
        override fun onItemClick(position: Int, view: View) {
            val adapterSize: Int = dialogcomicthumbnailrv.adapter?.itemCount!!
            for (position1 in 0 until adapterSize) {
                val holder: RecyclerView.ViewHolder? =
                    dialogcomicthumbnailrv.findViewHolderForAdapterPosition(position1)
                // The selected holder gets the selected background, and every other bound holder
                // gets the unselected one.
                if (position1 == position) holder?.itemView?.setBackgroundResource(
                    R.drawable.background_magazine_thumb
                ) else if (holder != null) holder.itemView
                    .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
            }
            // Posted so the jump runs after any pending layout of the inline image pager.
            dialogcomicimagesrv.post(PositionScrollRunnable(dialogcomicimagesrv, position))
            // The same highlight pass for the dialog's thumbnail strip, which shares the inline
            // strip's adapter.
            for (position2 in 0 until dcomicthumbnailrv.adapter?.itemCount!!) {
                val holder: RecyclerView.ViewHolder? =
                    dcomicthumbnailrv.findViewHolderForAdapterPosition(position2)
                if (position2 == position) holder?.itemView?.setBackgroundResource(
                    R.drawable.background_magazine_thumb
                ) else if (holder != null) holder.itemView
                    .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
            }
            // The dialog lists smooth-scroll instead of jumping, so a dialog shown later already
            // sits on the tapped page.
            dcomicthumbnailrv.post { dcomicthumbnailrv.smoothScrollToPosition(position) }
            dcomicimagesrv.post { dcomicimagesrv.smoothScrollToPosition(position) }
        }
    }

    /**
     * Tapping a comic page opens the full-screen dialog at that page.
     */
    private val comicPageListener = object : ComicPageListener {
        override fun onItemClick(position: Int, view: View) {
            selectComicPage(position)
        }
    }


    /**
     * Magazine counterparts of the comic lists: the "d" prefixed lists live in customDialog, and
     * the "dialog" prefixed ones are the inline slideshow lists.
     */
    internal lateinit var dmagazineimagesrv: RecyclerView
    internal lateinit var dmagazinethumbnailrv: RecyclerView
    internal lateinit var dialogmagazineimagesrv: RecyclerView
    internal lateinit var dialogdmagazinethumbnailrv: RecyclerView
    internal lateinit var customDialog: Dialog

    /**
     * Callback for taps on a slideshow thumbnail, with the tapped adapter position.
     */
    interface MagazineThumbnailListener {
        fun onItemClick(position: Int, view: View)
    }

    /** recycler view item click listener  */
    private val magazineThumbnailListener = object : MagazineThumbnailListener {
        // Magazine version of the comic thumbnail handler. Any exception, including a null adapter
        // hitting itemCount!!, is recorded to Crashlytics instead of escaping the click.
        override fun onItemClick(position: Int, view: View) {
            try {
                val adapterSize: Int = dialogdmagazinethumbnailrv.adapter?.itemCount!!
                for (position1 in 0 until adapterSize) {
                    val holder: RecyclerView.ViewHolder? =
                        dialogdmagazinethumbnailrv.findViewHolderForAdapterPosition(position1)
                    if (position1 == position) holder?.itemView?.setBackgroundResource(
                        R.drawable.background_magazine_thumb
                    ) else if (holder != null) holder.itemView
                        .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                }
                // Deferred jump of the inline pager to the tapped page, run after pending layout.
                dialogmagazineimagesrv.post(ScrollToPositionRunnable(dialogmagazineimagesrv, position))
                // Page count of the dialog thumbnail strip; it equals the inline count because the
                // adapter is shared.
                val magazinesize = dmagazinethumbnailrv.adapter?.itemCount!!

                for (position2 in 0 until magazinesize) {
                    val holder: RecyclerView.ViewHolder? = dmagazinethumbnailrv.findViewHolderForAdapterPosition(position2)
                    if (position2 == position) holder?.itemView?.setBackgroundResource(
                        R.drawable.background_magazine_thumb
                    ) else if (holder != null) holder.itemView
                        .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                }
                // Both dialog lists move to the tapped page in case the dialog is shown later.
                dmagazinethumbnailrv.post { dmagazinethumbnailrv.smoothScrollToPosition(position) }
                dmagazineimagesrv.post { dmagazineimagesrv.smoothScrollToPosition(position) }
            } catch (ex: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private val magazinePageListener = object : MagazinePageListener {
        // Tapping a slideshow page opens the slideshow dialog at that page through
        // selectMagazinePage.
        override fun onItemClick(position: Int, view: View) {
            selectMagazinePage(position)
        }
    }

    /**
     * Callback for taps on a slideshow page in the inline pager.
     */
    interface MagazinePageListener {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Callback for taps on a comic page in the inline pager.
     */
    interface ComicPageListener {
        fun onItemClick(position: Int, view: View)
    }


    /**
     * Set from the "journeyCode" extra in onCreate. Its code, name, premium flag and colors are
     * read by analytics, audio loading and journal launches.
     */
    internal lateinit var journey: Journeys
    internal lateinit var dayCode: String
    internal lateinit var binding: ActivityJourneysDayBinding
    internal lateinit var viewModel: JourneysDayViewModel
    /**
     * Page index where whichever pager went idle most recently settled; the inline and dialog
     * scroll listeners all write it. The dialog close buttons report it when tracking exited
     * content. If a list is empty when it settles, findFirstVisibleItemPosition gives NO_POSITION
     * (-1).
     */
    var selectedPosition = 0

    /**
     * Replaced each time a slideshow item is rendered, so these always point at the latest
     * slideshow's adapters.
     */
    private lateinit var thumbnailAdapter: MagazineThumbAdapter
    private lateinit var adapter: JourneysMagazineAdapter

    /**
     * Likewise replaced by each comic item rendered.
     */
    private lateinit var comicadapter: JourneysComicAdapter
    private lateinit var comicthumbnailAdapter: ComicThumbAdapter

    /**
     * Left empty; views are built in onCreate and per item as the view model emits them.
     */
    override fun initViews() {}

    /**
     * Animates the main ScrollView's scrollY toward 8000 over one second, and ScrollView clamps
     * scroll positions to its content. With nextItem true, the end of the animation reports the
     * item as viewed. The button helpers pass false, so appending a button does not count as
     * viewing an item.
     */
    private fun scrollToBottom(nextItem: Boolean = true) {
        //scroll to bottom
        val sv: ScrollView = binding.mainContentScrollView
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofInt(sv, "scrollY", 8000)
        objectAnimator.duration = 1000
        if (nextItem) objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android also calls onAnimationEnd after a cancel, so the item is reported as viewed
            // even when the scroll is interrupted.
            override fun onAnimationEnd(animation: Animator) {
                viewModel.onItemViewed()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        objectAnimator.start()
    }


    /**
     * Chooses a view builder by the item's contentType string; an unknown type gives null and adds
     * nothing. The journal and worksheet builders add their views to the container themselves and
     * return null, so nothing is added twice. Their views are already in place before the
     * transition below begins.
     */
    internal fun addContentItem(item: JourneyDays.JourneyItem) {


        val itemView: View? = when (item.contentType) {
            JourneyItemType.TEXT.contentType -> createTextView(item)
            JourneyItemType.VARIATION.contentType -> createVariationView(item)
            JourneyItemType.IMAGE.contentType -> createImageView(item)
            JourneyItemType.AUDIO.contentType -> createAudioView(item)
            JourneyItemType.VIDEO.contentType -> createVideoView(item)
            JourneyItemType.SLIDESHOW.contentType -> createSlideshowView(item)
            JourneyItemType.COMIC.contentType -> createComicView(item)
            JourneyItemType.WORKSHEET.contentType -> createWorksheetView(item)
            JourneyItemType.JOURNAL.contentType -> createJournalView(item)
            else -> null
        }

        // Must come before addView: beginDelayedTransition records the container's current state
        // and animates the changes made after it.
        setupTransition()

        itemView?.let {
            binding.contentContainer.addView(itemView)
        }
    }

    /**
     * Builds the full-screen slideshow dialog from its layout and points the dialog lists at the
     * inline lists' adapters. It must therefore run after dialogmagazineimagesrv and
     * dialogdmagazinethumbnailrv are assigned. The dialog is only shown later, by
     * selectMagazinePage, and failures here are recorded to Crashlytics rather than thrown.
     */
    fun setupMagazineDialog() {
        try {
            shouldAutoScroll = false
            customDialog = Dialog(this@JourneysDayActivity, R.style.AppTheme_FullScreenDialog)
            customDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            customDialog.setContentView(R.layout.journeydetails_dialog)
            val closeButton = customDialog.findViewById<View>(R.id.jdialogCloseButton) as ImageButton
            // Read right after setContentView, before the dialog has been shown or laid out.
            closeButtonHeight = closeButton.height
            dmagazineimagesrv = customDialog.findViewById<View>(R.id.dmagazine_images_rv) as RecyclerView
            // The dialog pager shows the same adapter instance as the inline pager, so both lists
            // present the same pages.
            dmagazineimagesrv.adapter = dialogmagazineimagesrv.adapter

            dmagazinethumbnailrv = customDialog.findViewById<View>(R.id.dmagazine_thumbnail_rv) as RecyclerView
            dmagazinethumbnailrv.adapter = dialogdmagazinethumbnailrv.adapter

            comicThumbnailHeight = dmagazinethumbnailrv.height
            // Closing turns auto scroll back on, hides the dialog and reports the exit with the
            // last settled page and the page count, or 0 when no adapter is set.
            closeButton.setOnClickListener {
                setshouldAutoScroll(true)
                customDialog.dismiss()
                viewModel.trackExitedContent(selectedPosition, dmagazineimagesrv.adapter?.itemCount ?: 0)
            }
            magazineShown = true
            // Logs a content-start event labelled "SlideShow" with the page count as text. Calling
            // toString on a null count gives "null".
            val analyticsTracker: AnalyticsTracker = AnalyticsTracker.getInstance()
            analyticsTracker.logViewedContentStart(
                "SlideShow", dmagazineimagesrv.adapter?.itemCount.toString(), journey.premium,
                journey.code, journey.name,
                "Content")
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Comic counterpart of setupMagazineDialog. It leaves shouldAutoScroll untouched and logs
     * "Comic" with the thumbnail count, and it must run after the inline comic lists are assigned.
     */
    fun setupComicDialog() {
        try {
            comicCustomDialog = Dialog(this@JourneysDayActivity, R.style.AppTheme_FullScreenDialog)
            comicCustomDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            comicCustomDialog.setContentView(R.layout.comic_journey_dialog)
            val closeButton = comicCustomDialog.findViewById<View>(R.id.cdialogCloseButton) as ImageButton
            closeButtonHeight = closeButton.height
            dcomicimagesrv = comicCustomDialog.findViewById<View>(R.id.dcomic_images_rv) as RecyclerView
            dcomicimagesrv.adapter = dialogcomicimagesrv.adapter

            dcomicthumbnailrv = comicCustomDialog.findViewById<View>(R.id.dcomic_thumbnail_rv) as RecyclerView
            dcomicthumbnailrv.adapter = dialogcomicthumbnailrv.adapter

            comicThumbnailHeight = dialogcomicthumbnailrv.height
            // Closing hides the dialog and reports the exit with selectedPosition and the page
            // count.
            closeButton.setOnClickListener {
                comicCustomDialog.dismiss()
                viewModel.trackExitedContent(selectedPosition, dcomicimagesrv.adapter?.itemCount ?: 0)
            }
            val analyticsTracker: AnalyticsTracker = AnalyticsTracker.getInstance()
            analyticsTracker.logViewedContentStart(
                "Comic", dcomicthumbnailrv.adapter?.itemCount.toString(), journey.premium,
                journey.code, journey.name,
                "Content")
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun setshouldAutoScroll(myShouldAutoScroll: Boolean?) {
        shouldAutoScroll = myShouldAutoScroll
    }

    /**
     * Opens the comic dialog at the given page. It highlights the matching thumbnail and
     * smooth-scrolls the strip to it, then posts a task that jumps the pager to the page and
     * resizes its cards. It also registers an idle listener that keeps selectedPosition and the
     * highlight in step as the user swipes. setupComicDialog must have run first, and errors are
     * recorded to Crashlytics.
     */
    fun selectComicPage(position: Int) {
        try {
            val adapterSize: Int = dcomicimagesrv.adapter?.itemCount!!
            // Shared with the resize task that runs after the images list is laid out
            val resizeIndex = AtomicReference<Int?>(0)

            val thumbnailAdapterSize: Int = dcomicthumbnailrv.adapter?.itemCount!!

            for (index in 0 until thumbnailAdapterSize) {
                val holder: RecyclerView.ViewHolder? =
                    dcomicthumbnailrv.findViewHolderForAdapterPosition(index)
                if (index == position) holder?.itemView?.setBackgroundResource(
                    R.drawable.background_magazine_thumb
                ) else if (holder != null) holder.itemView
                    .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
            }
            dcomicthumbnailrv.post { dcomicthumbnailrv.smoothScrollToPosition(position) }
            // View.post queues the task until the pager is attached, which happens when show()
            // below puts the dialog on screen.
            val runnable = ResizeCardsTask(resizeIndex, adapterSize, position)
            dcomicimagesrv.post(runnable)

           // The pager's layout manager must be a LinearLayoutManager, or the cast throws and the
           // dialog is not shown.
           val mLinearLayoutManager: LinearLayoutManager =
               dcomicimagesrv.layoutManager!! as LinearLayoutManager
            dcomicimagesrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a finished swipe or snap counts. The first visible page becomes
                    // selectedPosition, every bound thumbnail is reset and the matching one
                    // highlighted, and then the strip scrolls to it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@JourneysDayActivity.selectedPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                        for (index in 0 until thumbnailAdapterSize) {
                            val holder: RecyclerView.ViewHolder? =
                                dcomicthumbnailrv.findViewHolderForAdapterPosition(
                                    index
                                )
                            // Thumbnail item views are cast to CardView; a bound holder whose root
                            // is not a CardView would throw here.
                            val comicView: CardView? = holder?.itemView as CardView?
                            comicView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                            if (index == this@JourneysDayActivity.selectedPosition) comicView?.setBackgroundResource(
                                R.drawable.background_magazine_thumb
                            ) else comicView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                        }

                        dcomicthumbnailrv.post { dcomicthumbnailrv.smoothScrollToPosition(((this@JourneysDayActivity).selectedPosition)) }
                    }
                }
            })
            comicCustomDialog.show()
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Magazine counterpart of selectComicPage. It also turns auto scroll off, and after each
     * settle it raises the page text of laid-out pages to at least 20 lines.
     */
    fun selectMagazinePage(position: Int) {
        try {
            this.setshouldAutoScroll(false)
            val adapterSize: Int = dmagazineimagesrv.adapter?.itemCount!!
            // Shared with the resize task that runs after the images list is laid out
            val resizeIndex = AtomicReference<Int?>(0)
            val thumbnailAdapterSize: Int = dmagazinethumbnailrv.adapter?.itemCount!!

            for (index in 0 until thumbnailAdapterSize) {
                val holder: RecyclerView.ViewHolder? =
                    dmagazinethumbnailrv.findViewHolderForAdapterPosition(
                        index
                    )
                if (index == position) holder?.itemView?.setBackgroundResource(
                    R.drawable.background_magazine_thumb
                ) else if (holder != null) holder.itemView
                    .setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
            }
            // The thumbnail strip moves at once, while the pager jump waits for the posted task.
            dmagazinethumbnailrv.post { dmagazinethumbnailrv.smoothScrollToPosition(position) }
            val runnable = ResizeMagazineTask(resizeIndex, adapterSize, position)
            dmagazineimagesrv.post(runnable)

            val mLinearLayoutManager: LinearLayoutManager =
                dmagazineimagesrv.layoutManager!! as LinearLayoutManager

            dmagazineimagesrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Same settle rule as the comic dialog: the first visible page after the
                        // snap becomes the selection.
                        this@JourneysDayActivity.selectedPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                        for (index in 0 until thumbnailAdapterSize) {
                            val lmanager: RecyclerView.LayoutManager? =
                                dmagazineimagesrv.getLayoutManager()

                            // findViewByPosition only returns pages that are currently laid out;
                            // for other indexes view is null and the text step is skipped.
                            val view: View? = lmanager?.findViewByPosition(index)
                            val come: TextView? = view?.findViewById<View>(R.id.text_view) as TextView?
                            if (come != null && come.getMaxLines() < 20) {
                                come.setMaxLines(20)

                            }
                            val holder: RecyclerView.ViewHolder? =
                                dmagazinethumbnailrv.findViewHolderForAdapterPosition(
                                    index
                                )
                            val comicView: CardView? = holder?.itemView as CardView?
                            comicView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                            if (index == this@JourneysDayActivity.selectedPosition) comicView?.setBackgroundResource(R.drawable.background_magazine_thumb) else comicView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                        }
                        dmagazinethumbnailrv.post {
                            dmagazinethumbnailrv.smoothScrollToPosition(this@JourneysDayActivity.selectedPosition)
                        }
                    }
                }
            })
            // Shows the dialog prepared by setupMagazineDialog, which lets the posted resize task
            // run once the pager is attached.
            customDialog.show()
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Connects the view model's LiveData to the UI. Every observer is bound to this activity's
     * lifecycle, so values are only delivered while it is at least started.
     */
    private fun observeViewModel() {
        viewModel.getLoading().observe(this, Observer { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        })

        viewModel.getRatingPromptLiveData().observe(this, Observer { viewMore ->
            if (viewMore) {
                // Handler() uses the calling thread's looper, which is the main thread here
                // because LiveData delivers there. The 800 ms delay equals the slide transition's
                // duration.
                Handler().postDelayed({
                    addViewMoreButton()
                }, 800)
            }
        })

        // When the view model signals the end of the day's items, the complete-day button is
        // appended after the same 800 ms delay.
        viewModel.getCompleteDayLiveData().observe(this, Observer { completeDay ->
            if (completeDay)
                Handler().postDelayed({ addCompleteDayButton() }, 800)
        })

        // A day that is already completed closes the screen with its exit transition.
        viewModel.getAlreadyCompleted().observe(this, Observer { completed ->
            if (completed) {
                finishWithTransition()
            }
        })

        // Each emitted current item is rendered by ScrollObserver 500 ms later.
        viewModel.getCurrentItem().observe(this, ScrollObserver())

        viewModel.getEpisodeLiveData().observe(this, Observer { episode: Episode? ->
            episode?.let {
                val bundle = Bundle()
                bundle.putBoolean("EXTRA_DATA2", true)
                // The episode is only used as a trigger: the player starts with the inherited
                // isFlowMode and a bundle whose "EXTRA_DATA2" flag is true.
                startActivityWithFlow(PlayerActivity::class.java, isFlowMode, 0, false, bundle)
            }
        })
    }

    /**
     * Slides newly added children of the content container up from the bottom over 800 ms. When
     * the slide ends, scrollToBottom animates the scroll view down and reports the item as viewed.
     */
    private fun setupTransition() {
        //transition
        val transition = Slide(Gravity.BOTTOM)
        transition.duration = 800
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                scrollToBottom()
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        TransitionManager.beginDelayedTransition(binding.contentContainer, transition)
    }

    /**
     * Builds a journal item straight into the content container, with one text view per entry of
     * item.texts, or one for item.text when that list is empty. Only the entry at lastIndex, the
     * last text or the single one, gets the JournalEntriesFragment and the visible new-entry
     * button. Example: texts ["a","b","c"] sets lastIndex to 2, so "a" and "b" stay plain and "c"
     * gets the fragment and button. It returns null because the view is already added.
     */
    private fun createJournalView(item: JourneyDays.JourneyItem): View? {
        // Index of the text that gets the journal entries and the new entry button
        val lastIndex = AtomicReference<Int?>(0)
        val texts = arrayListOf<String>()
        if (item.texts.isNotEmpty()) {
            texts.addAll(item.texts)
            // With an empty texts list the index stays 0, which is the position of the single
            // item.text entry.
            lastIndex.set(item.texts.size - 1)
        } else {
            texts.add(item.text)
        }

        val container = binding.contentContainer
        val journalItemBinding = ViewJourneyDayJournalItemBinding.inflate(layoutInflater)
        var i = 0
        for (text in texts) {
            // index takes the value before the increment, so the entries are numbered 0, 1, 2 in
            // list order.
            val index = i++
            val viewContainer = index == lastIndex.get()

            // Every text goes into the same fragmentContainer of the single item binding, in
            // order.
            val fragmentContainer: LinearLayout = journalItemBinding.fragmentContainer
            val journalTextBinding = ViewJournalTextBinding.inflate(layoutInflater)
            journalTextBinding.journeyTextItem.text = text

            if (viewContainer) {
                // commit is asynchronous, so the fragment is attached to R.id.fragment_container
                // on a later main-thread pass, once this view is in the activity's hierarchy.
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, JournalEntriesFragment.newInstance(item.code))
                }.commit()
                // The handler receives this entry's text, its index, the full text list and the
                // shared lastIndex, along with the item.
                journalItemBinding.newEntryButton.setOnClickListener(
                    JourneyItemClickListener(text, index, journalItemBinding, this, texts, lastIndex, item)
                )
                journalItemBinding.newEntryButton.visibility = View.VISIBLE
            }

            fragmentContainer.addView(journalTextBinding.root)
        }
        container.addView(journalItemBinding.root)


        return null
    }

    /**
     * Worksheet variant: it shows only the first entry of item.texts, hosts the same entries
     * fragment and opens the journal on tap. item.texts must not be empty, or texts[0] throws.
     */
    private fun createWorksheetView(item: JourneyDays.JourneyItem): View? {
        val container = binding.contentContainer
        val journalItemBinding = ViewJourneyDayJournalItemBinding.inflate(layoutInflater)
        val fragmentContainer = journalItemBinding.fragmentContainer
        val journalTextBinding = ViewJournalTextBinding.inflate(layoutInflater)
        journalTextBinding.journeyTextItem.text = item.texts[0]

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, JournalEntriesFragment.newInstance(item.code))
        }.commit()

        // The handler only tracks the day view and opens the journal; it does not change
        // AppConstants.
        journalItemBinding.newEntryButton.setOnClickListener(OpenJournalClickListener(journalItemBinding, this, item))
        journalItemBinding.newEntryButton.visibility = View.VISIBLE
        fragmentContainer.addView(journalTextBinding.root)

        container.addView(journalItemBinding.root)

        return null
    }

    /**
     * Builds the inline slideshow: a snapping thumbnail strip and a one-page-at-a-time image pager
     * over the same pages list, then prepares the full-screen dialog against them. When magazines
     * is null, the returned view has no adapters and no dialog is set up.
     */
    private fun createSlideshowView(item: JourneyDays.JourneyItem): View {
        val magazineBinding = ViewJourneyMagazineBinding.inflate(layoutInflater)
        val pages = item.magazines
        if (pages != null) {
            thumbnailAdapter = MagazineThumbAdapter(pages)
            // LinearSnapHelper settles the strip on the nearest thumbnail, while PagerSnapHelper
            // below settles the pager on a single page per fling.
            LinearSnapHelper().attachToRecyclerView(magazineBinding.magazineThumbnailRv)
            magazineBinding.magazineThumbnailRv.adapter = thumbnailAdapter
            thumbnailAdapter.listener = magazineThumbnailListener

            adapter = JourneysMagazineAdapter(pages)
            PagerSnapHelper().attachToRecyclerView(magazineBinding.magazineImagesRv)
            magazineBinding.magazineImagesRv.adapter = adapter
            adapter.setListener(magazinePageListener)
            // Must be assigned before setupMagazineDialog, which copies these lists' adapters into
            // the dialog.
            dialogmagazineimagesrv = magazineBinding.magazineImagesRv
            dialogdmagazinethumbnailrv = magazineBinding.magazineThumbnailRv
            setupMagazineDialog()

            // The page count is taken once here; the listener uses it for its thumbnail loop.
            val adapterSize: Int = (magazineBinding.magazineImagesRv.adapter as JourneysMagazineAdapter).itemCount
            val mLinearLayoutManager: LinearLayoutManager =
                magazineBinding.magazineImagesRv.layoutManager!! as LinearLayoutManager
            magazineBinding.magazineImagesRv.addOnScrollListener(
                JourneyScrollListener(
                    mLinearLayoutManager,
                    adapterSize,
                    this,
                    item,
                    magazineBinding
                )
            )
        }
        return magazineBinding.root
    }

    /**
     * Image content is bound through the layout's data-binding item variable.
     */
    private fun createImageView(item: JourneyDays.JourneyItem): View {
        val imageItemBinding = ViewJourneyDayImageBinding.inflate(layoutInflater)
        imageItemBinding.item = item.image
        return imageItemBinding.root
    }

    /**
     * Shows the body text. The welcome title is visible only when consumePendingAdvance returns
     * true; otherwise it is set to GONE and takes no space.
     */
    private fun createTextView(item: JourneyDays.JourneyItem): View {
        val textView = ViewJourneyDayTextItemBinding.inflate(layoutInflater)
        textView.apply {
            journeyTextItem.text = item.body
            if (viewModel.consumePendingAdvance()) {
                textItemTitle.text = String.format(getString(R.string.welcome_tag))
            } else textItemTitle.visibility = View.GONE
            // Gives each text view a fresh id from View.generateViewId, unique among generated ids
            // in this process.
            root.id = View.generateViewId()
        }
        return textView.root
    }

    /**
     * Tapping the variation card tracks the day view and hands the variation to the view model.
     */
    private fun bindVariationClick(
        binding: ViewJourneyDayVariationItemBinding,
        variation: Variation
    ) {
        binding.variationCard.setOnClickListener {
            viewModel.trackViewedDay()
            viewModel.selectVariation(variation)
        }
    }

    /**
     * Looks up the variation and then its presenter by code. With no variation code or no matching
     * variation, the empty card is returned. With no presenter, the card keeps only its click
     * handler and gets no title.
     */
    private fun createVariationView(item: JourneyDays.JourneyItem): View {
        val itemBinding = ViewJourneyDayVariationItemBinding.inflate(layoutInflater)
        item.variation?.let { variationCode ->
            val variation = viewModel.getVariation(variationCode)

            variation?.let {
                bindVariationClick(itemBinding, variation)

                val presenterCode = it.presenter
                val presenter: Presenter = viewModel.getPresenter(presenterCode) ?: return itemBinding.root

                itemBinding.textItemTitle.text = it.title
                itemBinding.dayVariation = presenter

                // Two fixed colours painted top to bottom behind the presenter image.
                val colors = intArrayOf(
                    0xFF2A97D8.toInt(),
                    0xFFA2DEF2.toInt()
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                itemBinding.presenterImageView.background = gradientDrawable

                // A fresh generated id, as with text items.
                itemBinding.root.id = View.generateViewId()
            }
        }
        return itemBinding.root
    }

    /**
     * Comic counterpart of createSlideshowView, built from item.images. The inline lists are
     * assigned before setupComicDialog copies their adapters, and a null images list leaves the
     * view empty with no dialog.
     */
    private fun createComicView(item: JourneyDays.JourneyItem): View {

        val comicBinding = ViewJourneyComicBinding.inflate(layoutInflater)
        val pages: List<ImageMedia>? = item.images

        if (pages != null) {
            comicthumbnailAdapter = ComicThumbAdapter(pages)
            LinearSnapHelper().attachToRecyclerView(comicBinding.comicThumbnailRv)
            comicBinding.comicThumbnailRv.adapter = comicthumbnailAdapter
            comicthumbnailAdapter.setListener(comicThumbnailListener)

            comicadapter = JourneysComicAdapter(pages)
            PagerSnapHelper().attachToRecyclerView(comicBinding.comicImagesRv)
            comicBinding.comicImagesRv.adapter = comicadapter
            comicadapter.setListener(comicPageListener)
            dialogcomicimagesrv = comicBinding.comicImagesRv
            dialogcomicthumbnailrv = comicBinding.comicThumbnailRv
            setupComicDialog()

            val adapterSize: Int = (comicBinding.comicImagesRv.adapter as JourneysComicAdapter).itemCount
            val mLinearLayoutManager: LinearLayoutManager =
                comicBinding.comicImagesRv.layoutManager!! as LinearLayoutManager

            // The same comic binding is passed for both binding parameters, so the listener
            // highlights thumbnails in this item's own strip.
            comicBinding.comicImagesRv.addOnScrollListener(
                MagazineScrollListener(
                    mLinearLayoutManager,
                    adapterSize,
                    comicBinding,
                    this,
                    item,
                    comicBinding
                )
            )
        }
        return comicBinding.root
    }

    /**
     * Returns null, adding nothing, when the item has no media URL. Otherwise it loads the audio
     * with the journey's brand colour, which must be non-null, and attaches the viewed-day
     * analytics event built by the view model.
     */
    private fun createAudioView(item: JourneyDays.JourneyItem): View? {
        item.media?.url?.let { mediaUrl ->
            val audioBinding: ViewAudioPlayerMiniBinding = ViewAudioPlayerMiniBinding.inflate(layoutInflater)

            val audioView = audioBinding.audioPlayer

            audioPlayerView = audioView

            audioView.loadMedia(mediaUrl, journey.colors!!.brand)
            audioBinding.audioPlayer.setAnalyticsEvent(viewModel.buildViewedDayEvent())
            return audioBinding.root
        }

        return null
    }

    /**
     * Tapping the thumbnail tracks the day view and opens the media player with the item's video
     * URL.
     */
    private fun createVideoView(item: JourneyDays.JourneyItem): View {
        val videoItemBinding: ViewDayVideoItemBinding =
            ViewDayVideoItemBinding.inflate(layoutInflater)
            videoItemBinding.video = item
            videoItemBinding.thumbnail.setOnClickListener {
                viewModel.trackViewedDay()
                MediaPlayerActivity.start(this, item.videoUrl ?: "")
            }

        return videoItemBinding.root
    }

    /**
     * Appends a view-more button at the end of the day. scrollToBottom(false) scrolls without
     * reporting an item as viewed. Tapping removes the button and tells the view model the prompt
     * was dismissed.
     */
    internal fun addViewMoreButton() {
        val container = binding.contentContainer
        val viewMoreBinding = ViewMoreBinding.inflate(layoutInflater)

        viewMoreBinding.viewMoreButton.setOnClickListener(RemoveViewClickListener(viewMoreBinding, this))
        scrollToBottom(false)
        container.addView(viewMoreBinding.root)
    }

    internal fun addCompleteDayButton() {
        val container = binding.contentContainer
        val completeDayBinding = ViewCompleteDayBinding.inflate(layoutInflater)
        // The label is the complete_day string formatted with the view model's day position, and
        // tapping asks the view model to mark the day complete.
        completeDayBinding.completeDayButton.text = String.format(getString(R.string.complete_day), viewModel.getDayPosition())
        completeDayBinding.completeDayButton.setOnClickListener {
            viewModel.markDayComplete()
        }
        scrollToBottom(false)
        container.addView(completeDayBinding.root)
    }

    /**
     * Pauses only the most recently created audio player, if there is one.
     */
    override fun onPause() {
        super.onPause()
        audioPlayerView?.let { audioPlayer ->
            audioPlayer.pause()
        }
    }

    /**
     * Runs on every resume, including the first after onCreate, so the view model loads its
     * initial item each time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadInitialItem()
    }

    /**
     * The order matters: the view model exists before the binding refers to it, the journey is
     * loaded before the observers attach, and the content view is set last. Without extras,
     * nothing is loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(JourneysDayViewModel::class.java)
        binding = ActivityJourneysDayBinding.inflate(layoutInflater)
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.closeButton.setOnClickListener {
            viewModel.trackExitedDay()
            onBackPressed()
        }

        val extras = intent.extras
        if (extras != null) {
            // Reads the journey parcelable under "journeyCode", the key that start writes.
            journey = extras.getParcelable<Parcelable>("journeyCode") as Journeys
            if (!intent.hasExtra("dayCode")) finishWithTransition()
            dayCode = intent.getStringExtra("dayCode")!!
            viewModel.loadJourney(journey, dayCode)
        }
        // Observers attached after loadJourney still receive each LiveData's latest value once the
        // activity starts.
        observeViewModel()

        setContentView(binding.root)
    }


    /**
     * Adds the item's view, then sets the screen title from the item's title, using an empty title
     * when it has none.
     */
    private fun renderItem(item: JourneyDays.JourneyItem) {
        addContentItem(item)
        viewModel.setTitle(item.title.orEmpty())
    }

    /**
     * Posted to the dialog comic pager by selectComicPage. The resize runnable is queued on the
     * pager's own queue before the jump to the selected page is requested, so it runs on a later
     * pass of the main loop.
     */
    private inner class ResizeCardsTask(
        private val position: AtomicReference<Int?>,
        private val count: Int,
        private val selected: Int
    ) : Runnable {

        override fun run() {
            dcomicimagesrv.postDelayed(ResizeCardsRunnable(), 0)
            dcomicimagesrv.scrollToPosition(selected)
        }

        // Stretches each comic card to the screen height left over by the thumbnails and the close button
        private inner class ResizeCardsRunnable : Runnable {

            /**
             * Height is the display's heightPixels minus the thumbnail strip height,
             * closeButtonHeight and a fixed 150. Example: a 2000 px screen with a 300 px strip and
             * a 100 px button gives 2000 - 550 = 1450 px for each card.
             */
            override fun run() {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                val dayCardHeight = dcomicthumbnailrv.height.toLong()
                val otherHeight = closeButtonHeight.toLong()

                val navHeight = dayCardHeight + otherHeight + 150

                // The shared index moves from its current value up to count, so one run visits
                // each position once. Positions that are not laid out give no view and are
                // skipped.
                while ((position.get() ?: 0) < count) {
                    val layoutManager = dcomicimagesrv.layoutManager
                    val view = layoutManager?.findViewByPosition(position.get() ?: 0)

                    val comicCard = view?.findViewById<CardView>(R.id.comic_cardView)
                    val layoutParams: ViewGroup.LayoutParams? = comicCard?.layoutParams
                    if (layoutParams != null) {
                        // The height is set both in the layout params and as the minimum height.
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


        /**
         * Magazine counterpart of ResizeCardsTask, posted by selectMagazinePage to the dialog
         * pager.
         */
        override fun run() {
            dmagazineimagesrv.postDelayed(ResizeMagazineRunnable(), 0)
            dmagazineimagesrv.scrollToPosition(selected)
        }

        // Stretches each magazine page to the screen height left over by the thumbnails and the close button
        private inner class ResizeMagazineRunnable : Runnable {

            /**
             * Same height rule as the comic cards, measured against the dialog magazine thumbnail
             * strip. Each laid-out page's text also gets at least 20 lines.
             */
            override fun run() {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                val dayCardHeight = dmagazinethumbnailrv.height.toLong()
                val otherHeight = closeButtonHeight.toLong()

                val navHeight = dayCardHeight + otherHeight + 150

                while ((position.get() ?: 0) < count) {
                    val layoutManager = dmagazineimagesrv.layoutManager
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
                    // The maxLines null check fails only when page is null, which lets the
                    // compiler treat page as non-null inside the branch.
                    if (page?.maxLines != null && page.maxLines < 20) {
                        page.maxLines = 20
                    }
                    position.set((position.get() ?: 0) + 1)
                }
            }
        }
    }

    /**
     * A posted jump used by the magazine thumbnail handler, run after any layout already pending.
     */
    private class ScrollToPositionRunnable(private val view: RecyclerView, private val postion: Int) : Runnable {


        override fun run() {
            view.scrollToPosition(postion)
        }
    }



    /**
     * Click handler for the journal new-entry button. It tracks the day view and opens the journal
     * activity for this journey, day and item. It then stores the journey code and premium flag in
     * AppConstants; premium must be non-null, or !! throws after the journal has been started.
     */
    private class JourneyItemClickListener(
        private val dayCode: String,
        private val index: Int,
        private val itemBinding: ViewJourneyDayJournalItemBinding,
        private val activity: JourneysDayActivity,
        private val items: ArrayList<String>,
        private val position: AtomicReference<Int?>,
        private val item: JourneyDays.JourneyItem
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.viewModel.trackViewedDay()
            JourneysJournalActivity.startWithSeries(activity, activity.journey.code, activity.dayCode, item.code)

            AppConstants.currentCode = activity.journey.code
            AppConstants.initialized = activity.journey.premium!!
        }
    }

    /**
     * Worksheet button handler: it tracks the day view and opens the same journal activity.
     */
    private class OpenJournalClickListener(
        private val itemBinding: ViewJourneyDayJournalItemBinding,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.viewModel.trackViewedDay()
            JourneysJournalActivity.startWithSeries(activity, activity.journey.code, activity.dayCode, item.code)
        }
    }

    /**
     * Removes the view-more button from the content container and reports the dismissal to the
     * view model.
     */
    private class RemoveViewClickListener(
        private val viewMore: ViewMoreBinding,
        private val activity: JourneysDayActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.binding.contentContainer.removeView(viewMore.root)
            activity.viewModel.onRatingDismissed()
        }
    }

    /**
     * Idle listener for the inline comic pager. It stores the first visible page as
     * selectedPosition, highlights the matching thumbnail among the bound holders and jumps the
     * strip to it. count is the image count, which also bounds the thumbnail loop because both
     * lists share the same pages.
     */
    class MagazineScrollListener(
        private val manager: LinearLayoutManager,
        private val count: Int,
        private val comicBinding: ViewJourneyComicBinding,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem,
        private val thumbnailBinding: ViewJourneyComicBinding
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.selectedPosition = manager.findFirstVisibleItemPosition()

                for (i in 0 until count) {
                    val recView = thumbnailBinding.comicThumbnailRv.findViewHolderForAdapterPosition(i)
                    val cardView = recView?.itemView as CardView?
                    cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)

                    if (i == activity.selectedPosition) {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb)
                    } else {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                    }
                }

                // A plain jump rather than a smooth scroll, posted after the highlight changes.
                thumbnailBinding.comicThumbnailRv.post {
                    thumbnailBinding.comicThumbnailRv.scrollToPosition(activity.selectedPosition)
                }
            }
        }
    }

    /**
     * The same settle behaviour for the inline slideshow pager and its thumbnail strip.
     */
    class JourneyScrollListener(
        private val manager: LinearLayoutManager,
        private val count: Int,
        private val activity: JourneysDayActivity,
        private val item: JourneyDays.JourneyItem,
        private val magazineBinding: ViewJourneyMagazineBinding
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.selectedPosition = manager.findFirstVisibleItemPosition()

                for (i in 0 until count) {
                    val recView = magazineBinding.magazineThumbnailRv.findViewHolderForAdapterPosition(i)
                    val cardView = recView?.itemView as CardView?
                    cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)

                    if (i == activity.selectedPosition) {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb)
                    } else {
                        cardView?.setBackgroundResource(R.drawable.background_magazine_thumb_unselected)
                    }
                }

                magazineBinding.magazineThumbnailRv.post {
                    magazineBinding.magazineThumbnailRv.scrollToPosition(activity.selectedPosition)
                }
            }
        }
    }

    /**
     * A posted jump used by the comic thumbnail handler for the inline pager.
     */
    private class PositionScrollRunnable(
        private val view: RecyclerView,
        private val position: Int
    ) : Runnable {

        override fun run() {
            view.scrollToPosition(position)
        }
    }

    /**
     * Renders each non-null current item 500 ms after it is emitted; a null value is ignored.
     */
    private inner class ScrollObserver: Observer<JourneyDays.JourneyItem?> {

        override fun onChanged(item: JourneyDays.JourneyItem?) {

            if (item != null) {
                Handler().postDelayed(ScrollRunnable(item = item), 500)
            }
        }

        inner class ScrollRunnable(private val item: JourneyDays.JourneyItem): Runnable {

            /**
             * Runs on the main thread through the Handler created in onChanged.
             */
            override fun run() {
                renderItem(item = item)
            }
        }
    }

    companion object {
        /**
         * Puts the journey as a Parcelable under "journeyCode" and the day code under "dayCode",
         * the keys onCreate reads.
         */
        fun start(context: Context, journey: Journeys, code: String) {
            val intent = Intent(context, JourneysDayActivity::class.java)
            intent.putExtra("journeyCode", journey)
            intent.putExtra("dayCode", code)
            context.startActivity(intent)
        }
    }
}
