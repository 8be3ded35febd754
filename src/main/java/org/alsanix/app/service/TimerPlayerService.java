package org.alsanix.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.q0;
import com.google.android.exoplayer2.q1;
import com.google.android.exoplayer2.source.v;
import com.google.android.exoplayer2.source.z;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.cache.d_2;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.util.n0;
import com.google.android.exoplayer2.z1.f_2;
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
    private q1 videoPlayer, audioPlayer;

    private z createMediaSource(Object filepath) {

        r dataSourceFactory = new r(this, n0.f0(this, getString(R.string.app_name)));
        d_2 cacheDataSourceFactory =
                new d_2(VideoCacheHolder.getCache(this, "timer-cache"),
                                          dataSourceFactory,
                                          2);
        l hlsDataSource;

        n spec;
        if (filepath instanceof String) {
            spec = new n(Uri.parse((String) filepath));
            hlsDataSource = new FileDataSource();
        } else {
            spec = new n(RawResourceDataSource.buildRawResourceUri((int) filepath));
            hlsDataSource = new RawResourceDataSource(this);
        }

        try {
            hlsDataSource.a(spec);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        v mediaSource =
                new v.b_2(cacheDataSourceFactory)
                        .c(hlsDataSource.getUri());

        return new z(mediaSource);
    }

    private q1 createPlayer(String url) {
        q1 rtnPlayer = q0.f(this, new f_2());

        if (url.length() <= 6) {
            url = "";
        }

        boolean resetPosition = true;
        boolean resetState = true;
        rtnPlayer
                .b(url.isEmpty() ? createMediaSource(R.raw.cinemagraph_none) :
                                         createMediaSource(url), resetPosition, resetState);
        rtnPlayer.C(false);
        return rtnPlayer;
    }

    @Override
    protected void startPlayback() {

        videoPlayer = createPlayer(options.getSoundscape().getVideo());
        videoPlayer.t(this);
        if (options.getSoundscape().getAudio() != null) {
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
        mediaDetails[1] = null;
        mediaDetails[2] = getString(R.string.episode_timer_name);
        return mediaDetails;
    }

    @Override
    protected Class getActivityClass() {
        return TimerPlayerActivity.class;
    }

    @Override
    protected p0 getPlayer() {
        return videoPlayer;
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = null;

        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        // 3: ready
        if (playbackState == 3) {
            if (playWhenReady) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(2);
                }
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(3);
                }
            }
        }

        if (audioPlayer != null) {
            audioPlayer.C(playWhenReady);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        options = Parcels.unwrap(intent.getParcelableExtra("EXTRA_DATA"));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean isNotificationOngoing() {
        return false;
    }
}
