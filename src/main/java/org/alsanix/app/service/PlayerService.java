package org.alsanix.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.q0;
import com.google.android.exoplayer2.q1;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.v;
import com.google.android.exoplayer2.upstream.cache.d_2;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.util.n0;
import com.google.android.exoplayer2.z1.f_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.view.activity.session.PlayerActivity;

/**
 * Background service responsible for managing the player.
 */
public class PlayerService
        extends BasePlaybackService {

    private OauthTokenCache notifier;
    private ContentListCache mediaNotificationHelper;

    private Runnable progressUpdater;
    private Handler handler = new Handler();
    private boolean playbackStarted = false;

    private q1 player;

    private Episode episode;
    private Variation variation;
    private long position = 0;
    private boolean ended = false;
    private ContentManager playbackSession;

    private long currentPosition() {
        if (player != null) {
            position = player.b0();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Player released before end process"));
        }
        return position;
    }

    private void sendPlayerState() {
        if (uiHandler != null && player != null) {
            Message message = new Message();
            message.what = 8;
            message.obj = new Object[]{player.S(), currentPosition(), ended};
            uiHandler.sendMessage(message);
        }
    }

    private void tickProgress() {
        try {
            sendPlayerState();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            scheduleTick();
        }
    }

    private void scheduleTick() {
        progressUpdater = () -> tickProgress();
        handler.postDelayed(progressUpdater, 30000);
    }

    @Override
    protected void startPlayback() {
        position = 0;
        ended = false;
        boolean audio = EpisodeUtils.isAudioEpisode(episode);

        player = q0.f(this, new f_2());

        r dataSourceFactory = new r(this, n0.f0(this, getString(R.string.app_name)));
        d_2 cacheDataSourceFactory =
                new d_2(VideoCacheHolder.getCache(this, "media-cache"),
                        dataSourceFactory, 2);

        com.google.android.exoplayer2.source.r mediaSource =
                new com.google.android.exoplayer2.source.r();
        String media = "";
        if (variation.getMedia() != null) {
            media = variation.getMedia();
        }

        if (audio) {
            v.b_2 audioMediaFactory =
                    new v.b_2(cacheDataSourceFactory);
            mediaSource.L(audioMediaFactory.c(Uri.parse(media)));
        } else {
            HlsMediaSource.Factory sourceFactory =
                    new HlsMediaSource.Factory(dataSourceFactory);
            mediaSource.L(sourceFactory.c(Uri.parse(media)));
        }

        player.Q0(mediaSource);
        player.C(!audio);
        player.t(this);

        if (uiHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = player;
            uiHandler.sendMessage(message);
        }
    }

    @Override
    protected String getNotificationTitle() {
        return episode.getShortDescription();
    }

    @Override
    protected String getNotificationText() {
        String time = episode.getLengthDescription();
        if (time.equals("1")) {
            time = getString(R.string.check_in_recommended_time_one_minute);
        } else {
            time = String.format(getString(R.string.check_in_recommended_time_minutes), time);
        }
        return episode.getName() + " - " + time;
    }

    @Override
    protected String[] getArtworkUrls() {
        final String[] mediaDetails = new String[3];
        final d.b.a.f_2<Presenter> presenter =
                EpisodeUtils.findContentById(variation.getPresenter(), playbackSession);
        if (presenter.d()) {
            mediaDetails[0] = presenter.b().getHeadshot();
            mediaDetails[1] = ViewHelper.ensureHashPrefix(presenter.b().getHeadshotBackgroundColor());
            mediaDetails[2] = presenter.b().getName();
        }
        if (episode.getDetailScreenImage() != null) {
            mediaDetails[0] = episode.getDetailScreenImage();
        }
        return mediaDetails;
    }

    @Override
    protected Class getActivityClass() {
        return PlayerActivity.class;
    }

    @Override
    protected p0 getPlayer() {
        return player;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notifier = new OauthTokenCache(this);
        mediaNotificationHelper = new ContentListCache(this);
        playbackSession = ContentManagerHolder.contentManager;
    }

    @Override
    public void onDestroy() {
        sendPlayerState();
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
        }
        player = null;
        super.onDestroy();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d("SERVICE", "onLoadingChanged " + isLoading);
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(isLoading ? 5 : 6);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        // 3: ready, 4: ended
        if (playbackState == 3) {
            if (playWhenReady) {
                if (uiHandler != null) {
                    if (!playbackStarted) {
                        playbackStarted = true;
                        uiHandler.sendEmptyMessage(7);
                    }
                    uiHandler.sendEmptyMessage(2);
                }
                scheduleTick();
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(3);
                }
                handler.removeCallbacks(progressUpdater);
                sendPlayerState();
            }
        } else if (playbackState == 4) {
            handler.removeCallbacks(progressUpdater);
            ended = true;
            if (variation.playerEndSound() && EpisodeUtils.isAudioEpisode(episode)) {
                AppHelper.playGong(getApplicationContext());
            }
            sendPlayerState();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Detail information about the episode and variation
        episode = Parcels.unwrap(intent.getParcelableExtra("EXTRA_DATA"));
        variation = Parcels.unwrap(intent.getParcelableExtra("EXTRA_DATA2"));

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean isNotificationOngoing() {
        return true;
    }
}
