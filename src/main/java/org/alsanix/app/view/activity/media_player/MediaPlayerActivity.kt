/*
 * Plays one media URL, taken from the launching intent, full screen in an ExoPlayer view. The
 * player is built in onStart and released in onStop. Release saves the position, window index and
 * play-when-ready flag, so the next onStart resumes where playback stopped. A listener keeps the
 * playback state as a string. The close button checks that string: after playback has ended it
 * leaves at once, and otherwise the user must accept a confirmation dialog, which releases the
 * player before leaving.
 */
package org.alsanix.app.view.activity.media_player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.R
import org.alsanix.app.databinding.ActivityMediaPlayerBinding
import org.alsanix.app.view.activity.AbstractToolbarActivity
import org.alsanix.app.view.dialog.ConfirmExitDialog

class MediaPlayerActivity : AbstractToolbarActivity() {

    override fun initViews() {}

    /**
     * Maps the ExoPlayer state number to a name and stores it in playerState; showFinishDialog
     * compares against the exact text "ExoPlayer.STATE_ENDED", so the two strings must stay
     * identical.
     */
    private val playbackStateListener: Player.EventListener = object : Player.EventListener {
        override fun onPlaybackStateChanged(playbackState: Int) {

            val stateString = when (playbackState) {
                ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE"
                ExoPlayer.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING"
                ExoPlayer.STATE_READY -> "ExoPlayer.STATE_READY"
                ExoPlayer.STATE_ENDED -> "ExoPlayer.STATE_ENDED"
                else -> "UNKNOWN_STATE"
            }
            playerState = stateString
            Log.d("MediaPlayerActivity.playbackStateListener", playerState)
        }
    }

    /**
     * Subscription to the confirm-exit dialog, disposed in onStop so its callback does not run
     * after the activity stops.
     */
    private var finishDialogDisposable: Disposable? = null

    val tag: String = MediaPlayerActivity::class.java.simpleName
    private lateinit var binding: ActivityMediaPlayerBinding

    /**
     * Resume state carried from releasePlayer to the next initializePlayer; the defaults start at
     * window 0, position 0, playing as soon as ready.
     */
    private var playWhenReady = true
    private var resumeWindowIndex = 0
    private var resumePosition: Long = 0
    /**
     * Must be assigned by the listener or setPlayerState before showFinishDialog or getPlayerState
     * reads it, because reading an unassigned lateinit throws.
     */
    private lateinit var playerState: String

    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var mediaUrl: String

    companion object {

        /**
         * Stores the URL under "media_url", the key onCreate reads back.
         */
        fun start(context: Context, mediaUrl: String) {
            val intent = Intent(context, MediaPlayerActivity::class.java).apply {
                putExtra("media_url", mediaUrl)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun requestFinish(activity: MediaPlayerActivity) {
            activity.showFinishDialog()
        }

        @JvmStatic
        fun getPlayerState(activity: MediaPlayerActivity): String {
            return activity.playerState
        }

        @JvmStatic
        fun releasePlayerOf(activity: MediaPlayerActivity) {
            activity.releasePlayer()
        }

        @JvmStatic
        fun setPlayerState(activity: MediaPlayerActivity, playerState: String) {
            activity.playerState = playerState
        }
    }

    // region vew life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMediaPlayerBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        // The intent must carry a "media_url" string, because initializePlayer reads mediaUrl in
        // onStart.
        intent.extras?.let {
            mediaUrl = it.getString("media_url") as String
        }

        setCloseClickListener()
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the immersive flags are applied again each time the activity
        // returns to the foreground.
        hideSystemUi()
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with initializePlayer in onStart, so a new player exists only while the activity
        // is started.
        releasePlayer()
        finishDialogDisposable?.dispose()
    }
    // endregion vew life cycle

    // region dailog
    private fun showFinishDialog() {
        // Finished playback needs no confirmation, so the activity goes back directly.
        if (playerState == "ExoPlayer.STATE_ENDED") {
            onBackPressed()
        } else {
            // Only a positive button result releases the player and goes back; a negative result
            // leaves playback untouched, and errors are only logged.
            finishDialogDisposable = ConfirmExitDialog().showDialog(
                    this,
                    R.string.jd_finish_early_title,
                    R.string.jd_finish_early_message,
                    R.string.jd_finish_ealry_positive_button,
                    R.string.jd_finish_ealry_negative_button,
                    true
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result: ConfirmExitDialog.DialogResults ->
                                if (result.buttonResult) {
                                    // Releasing here saves the resume state; the later onStop call
                                    // to releasePlayer then finds exoPlayer null and only clears
                                    // it again.
                                    releasePlayerOf(this)
                                    onBackPressed()
                                }
                            },
                            { e: Throwable ->
                                if (e.message != null) {
                                    Log.e(tag, e.message ?: "")
                                }
                            })
        }
    }

    // endregion dailog

    // region set up
    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        binding.videoView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun setCloseClickListener() {
        // Tapping this button starts the finish flow, not playback.
        binding.playButton.setOnClickListener { requestFinish(this) }
    }

    // endregion set up

    // region exo player
    private fun initializePlayer() {
        val trackSelector = DefaultTrackSelector(this)
        trackSelector.setParameters(trackSelector.buildUponParameters().build())

        val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()

        binding.videoView.player = exoPlayer

        val mediaItem = MediaItem.fromUri(mediaUrl)
        exoPlayer.setMediaItem(mediaItem)

        exoPlayer.playWhenReady = playWhenReady
        // Restores the saved window and position, for example window 0 at 42000 ms after a stop,
        // or 0 and 0 on the first start.
        exoPlayer.seekTo(resumeWindowIndex, resumePosition)
        // The listener is attached before prepare, so the state changes that preparing causes are
        // recorded.
        exoPlayer.addListener(playbackStateListener)
        exoPlayer.prepare()
        // The local player is stored in the field only after setup, and releasePlayer works on
        // this field.
        this.exoPlayer = exoPlayer
    }

    private fun releasePlayer() {
        // Position, window and play flag are read before release() so the next initializePlayer
        // can restore them.
        exoPlayer?.let { exoPlayer ->
            resumePosition = exoPlayer.currentPosition
            resumeWindowIndex = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.removeListener(playbackStateListener)
            exoPlayer.release()
        }
        // Clearing the field makes later calls do nothing, since both the dialog and onStop call
        // this method.
        exoPlayer = null
    }
    // endregion exo player
}
