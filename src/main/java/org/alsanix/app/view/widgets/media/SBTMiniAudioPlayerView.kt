/*
 * A compact audio player view that inflates a layout holding an ExoPlayer PlayerView, builds a
 * player from a source string and optional hex color, and releases it when the view leaves the
 * window. loadMedia must run first, because it sets the lateinit source and color that
 * initializePlayer reads. releasePlayer saves the window and position so the next player built
 * seeks back there. An optional analytics event is sent at most once per view, from a listener
 * attached to each new player.
 */
package org.alsanix.app.view.widgets.media

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView

import org.alsanix.app.R
import org.alsanix.app.analytics.AmplitudeEvent
import org.alsanix.app.analytics.AmplitudeViewedDayEvent
import org.alsanix.app.analytics.AnalyticsTracker

class SBTMiniAudioPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Player.EventListener {
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var currSource: String
    private var resumeWindow: Int = 0
    private var resumePosition: Long = 0
    private var inflatedView: View
    var playerView: PlayerView

    /** Sends the analytics event once, the first time playback starts. */
    private fun createPlayerListener() = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // If no event is set yet, eventSent stays false, so a later playback start can still
            // send an event supplied afterwards.
            if (isPlaying && !eventSent) {
                analyticsEvent?.also {
                    eventSent = true
                    AnalyticsTracker.events.accept(it)
                }
            }
        }
    }

    /**
     * The listener only reads eventSent and analyticsEvent when a callback fires, so creating it
     * before those fields are initialized is harmless.
     */
    private val playerListener = createPlayerListener()
    private var playWhenReady: Boolean = true
    private lateinit var colorCode: String
    private var analyticsEvent: AmplitudeEvent? = null
    private var eventSent = false

    init {
        inflatedView = View.inflate(context, R.layout.audio_player_mini, this)
        playerView = inflatedView.findViewById<View>(R.id.playerView) as PlayerView
    }

    private fun initializePlayer() {
        // 1. Create a default TrackSelector
        val trackSelector = DefaultTrackSelector(context)
        val controlledParams = trackSelector.buildUponParameters()
                .setMaxVideoSizeSd()
        trackSelector.setParameters(controlledParams)
        // 2. Create the player
        val player = SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()

        // The code expects the color without '#', so "FF0000" becomes "#FF0000"; an empty string
        // keeps the default shutter color, and an unparsable value makes Color.parseColor throw.
        if (colorCode.isNotEmpty()) playerView.setShutterBackgroundColor(Color.parseColor("#" + colorCode));
        playerView.player = player
        val uri = MediaItem.fromUri(currSource)

        // Prepare the player with the source.
        player.setMediaItem(uri)
        player.setPlayWhenReady(playWhenReady)
        // The first time both values are 0, so playback starts at the beginning of the first
        // window.
        player.seekTo(resumeWindow, resumePosition)
        player.addListener(playerListener)

        // This overrides the earlier playWhenReady call, so the player prepares paused.
        player.playWhenReady = false
        player.prepare()
        exoPlayer = player
    }

    private fun releasePlayer() {
        exoPlayer?.let { it ->
            resumePosition = it.currentPosition
            resumeWindow = it.currentWindowIndex
            it.playWhenReady = it.playWhenReady
            it.removeListener(playerListener)
            it.release()
        }
        exoPlayer = null
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
        // stop keeps the player instance; only detaching from the window releases it.
        exoPlayer?.stop()
    }

    fun loadMedia(source: String, colorCode: String) {
        this.currSource = source
        this.colorCode = colorCode
        initializePlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    fun setAnalyticsEvent(amplitudeViewedDayEvent: AmplitudeViewedDayEvent?) {
        // A null argument leaves any previously set event in place.
        amplitudeViewedDayEvent?.let {
            analyticsEvent = it
        }
    }


}
