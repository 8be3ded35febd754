/*
 * Plays a timer's soundscape as a looping video track with an optional looping audio track on top
 * of BasePlaybackService. onStartCommand unwraps the timer options that startPlayback and the
 * notification getters read. startPlayback builds both players paused; only the video player is
 * exposed through getPlayer and listened to, and each of its state changes copies playWhenReady
 * onto the audio player so the two start and stop together. A missing or very short video URL is
 * replaced by a bundled raw resource.
 */
package org.alsanix.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.view.activity.session.TimerPlayerActivity;

/**
 * Establishes a background service used to play the soundscape for the timer player.
 */
public class TimerPlayerService
        extends BasePlaybackService {

    private TimerOptions options;
    private SimpleExoPlayer videoPlayer, audioPlayer;

    /**
     * filepath is either a String URI, opened as a file, or an Integer raw resource id; any other
     * type fails on the cast to int.
     */
    private LoopingMediaSource createMediaSource(Object filepath) {

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(VideoCacheHolder.getCache(this, "timer-cache"),
                                          dataSourceFactory,
                                          2);
        DataSource hlsDataSource;

        DataSpec spec;
        if (filepath instanceof String) {
            spec = new DataSpec(Uri.parse((String) filepath));
            hlsDataSource = new FileDataSource();
        } else {
            spec = new DataSpec(RawResourceDataSource.buildRawResourceUri((int) filepath));
            hlsDataSource = new RawResourceDataSource(this);
        }

        try {
            // The source is opened only so getUri can give the resolved URI for the media source;
            // a failed open is recorded rather than thrown.
            hlsDataSource.open(spec);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(hlsDataSource.getUri());

        // Wrapping with no count makes the clip repeat without end.
        return new LoopingMediaSource(mediaSource);
    }

    private SimpleExoPlayer createPlayer(String url) {
        SimpleExoPlayer rtnPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector()).build();

        // A URL of six characters or fewer counts as absent: "" or "abc" falls back to the bundled
        // raw clip, while a seven-character string is used as given. url must not be null because
        // length() is called on it.
        if (url.length() <= 6) {
            url = "";
        }

        boolean resetPosition = true;
        boolean resetState = true;
        rtnPlayer
                .prepare(url.isEmpty() ? createMediaSource(R.raw.cinemagraph_none) :
                                         createMediaSource(url), resetPosition, resetState);
        // Both players are prepared paused; playback starts only when the base service changes
        // playWhenReady on the video player.
        rtnPlayer.setPlayWhenReady(false);
        return rtnPlayer;
    }

    @Override
    protected void startPlayback() {

        videoPlayer = createPlayer(options.getSoundscape().getVideo());
        // Only the video player reports to this service; the audio player is driven from
        // onPlayerStateChanged.
        videoPlayer.addListener(this);
        if (options.getSoundscape().getAudio() != null) {
            // Without an audio URL audioPlayer stays null and only the video track plays.
            audioPlayer = createPlayer(options.getSoundscape().getAudio());
        }

        if (uiHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = videoPlayer;
            uiHandler.sendMessage(message);
        }
    }

    @Override
    protected String getNotificationTitle() {
        String chime = options.getChime().getName();
        String soundscape = options.getSoundscape().getName();
        // The option length is in seconds and is scaled to milliseconds, so 600 becomes 600000
        // before formatting.
        String lengthDescription = DateUtils.formatDuration(options.getLength() * 1000);
        return String.format(getString(R.string.timer_player_notification_text), lengthDescription,
                                  chime, soundscape);
    }

    @Override
    protected String getNotificationText() {
        return getString(R.string.episode_timer_name);
    }

    @Override
    protected String[] getArtworkUrls() {
        final String[] mediaDetails = new String[3];
        mediaDetails[0] = options.getSoundscape().getPreviewImage();
        // No background color is supplied for the timer artwork.
        mediaDetails[1] = null;
        mediaDetails[2] = getString(R.string.episode_timer_name);
        return mediaDetails;
    }

    @Override
    protected Class getActivityClass() {
        return TimerPlayerActivity.class;
    }

    @Override
    protected ExoPlayer getPlayer() {
        // The base service controls playback through the video player alone.
        return videoPlayer;
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = null;

        if (audioPlayer != null) {
            // Both players are released before the base class tears down the service.
            audioPlayer.release();
        }
        audioPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                if (uiHandler != null) {
                    // Only ready states produce UI messages: 2 when playing and 3 when paused; no
                    // progress updates are sent.
                    uiHandler.sendEmptyMessage(2);
                }
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(3);
                }
            }
        }

        if (audioPlayer != null) {
            // Runs on every state change, not just ready ones, so the audio track follows each
            // play or pause of the video.
            audioPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        options = Parcels.unwrap(intent.getParcelableExtra("EXTRA_DATA"));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean isNotificationOngoing() {
        // The notification can be dismissed.
        return false;
    }
}
