/*
 * Plays one episode variation through ExoPlayer on top of BasePlaybackService and reports its
 * state to the UI through uiHandler messages. onStartCommand unwraps the episode and variation
 * from the intent before delegating to the base class; startPlayback and the notification getters
 * dereference both, so they need those extras. startPlayback builds the player, audio as a cached
 * progressive stream and video as HLS, and hands it to the UI. While playback runs, a handler
 * re-posts itself every 30 seconds to send duration, position and the ended flag; pause, end and
 * destroy cancel it and send one last state.
 */
package org.alsanix.app.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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

    private SimpleExoPlayer player;

    private Episode episode;
    private Variation variation;
    /**
     * Last known position in milliseconds, kept so a value can still be reported once the player
     * is gone.
     */
    private long position = 0;
    private boolean ended = false;
    /**
     * Content source used by getArtworkUrls to look up the variation's presenter.
     */
    private ContentManager playbackSession;

    private long currentPosition() {
        if (player != null) {
            // Only updated while a player exists; otherwise the previous value is returned and the
            // missing player is recorded to Crashlytics.
            position = player.getCurrentPosition();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Player released before end process"));
        }
        return position;
    }

    private void sendPlayerState() {
        if (uiHandler != null && player != null) {
            Message message = new Message();
            message.what = 8;
            // Payload order is duration, current position, ended flag.
            message.obj = new Object[]{player.getDuration(), currentPosition(), ended};
            uiHandler.sendMessage(message);
        }
    }

    private void tickProgress() {
        try {
            sendPlayerState();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            // Rescheduling in finally keeps the periodic updates going even when sending a state
            // throws.
            scheduleTick();
        }
    }

    private void scheduleTick() {
        // Removing the pending runnable first keeps at most one tick queued, however often
        // playback resumes.
        handler.removeCallbacks(progressUpdater);
        progressUpdater = () -> tickProgress();
        // 30000 ms gives one state update every 30 seconds.
        handler.postDelayed(progressUpdater, 30000);
    }

    @Override
    protected void startPlayback() {
        // Cleared so a new playback does not report the previous one's position or end.
        position = 0;
        ended = false;
        boolean audio = EpisodeUtils.isAudioEpisode(episode);

        player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector()).build();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(VideoCacheHolder.getCache(this, "media-cache"),
                        dataSourceFactory, 2);

        ConcatenatingMediaSource mediaSource =
                new ConcatenatingMediaSource();
        // A null media field becomes an empty string, so Uri.parse never receives null.
        String media = "";
        if (variation.getMedia() != null) {
            media = variation.getMedia();
        }

        if (audio) {
            // Audio is read through the "media-cache" cache factory, while video below uses the
            // plain factory and is not cached.
            ProgressiveMediaSource.Factory audioMediaFactory =
                    new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
            mediaSource.addMediaSource(audioMediaFactory.createMediaSource(Uri.parse(media)));
        } else {
            HlsMediaSource.Factory sourceFactory =
                    new HlsMediaSource.Factory(dataSourceFactory);
            mediaSource.addMediaSource(sourceFactory.createMediaSource(Uri.parse(media)));
        }

        player.prepare(mediaSource);
        // Video starts as soon as it is ready; audio stays paused until play is requested.
        player.setPlayWhenReady(!audio);
        player.addListener(this);

        if (uiHandler != null) {
            Message message = new Message();
            message.what = 1;
            // The UI receives the player instance itself in message 1.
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
        // A length of exactly "1" uses the singular string; any other value, such as "10", is
        // inserted into the plural format, giving a result like "Name - <time>".
        if (time.equals("1")) {
            time = getString(R.string.check_in_recommended_time_one_minute);
        } else {
            time = String.format(getString(R.string.check_in_recommended_time_minutes), time);
        }
        return episode.getName() + " - " + time;
    }

    @Override
    protected String[] getArtworkUrls() {
        // Slots are image, background color and presenter name; each stays null when the presenter
        // is not found and no episode image exists.
        final String[] mediaDetails = new String[3];
        final com.annimon.stream.Optional<Presenter> presenter =
                EpisodeUtils.findContentById(variation.getPresenter(), playbackSession);
        if (presenter.isPresent()) {
            mediaDetails[0] = presenter.get().getHeadshot();
            mediaDetails[1] = ViewHelper.ensureHashPrefix(presenter.get().getHeadshotBackgroundColor());
            mediaDetails[2] = presenter.get().getName();
        }
        if (episode.getDetailScreenImage() != null) {
            // The episode's detail-screen image takes precedence over the presenter's headshot.
            mediaDetails[0] = episode.getDetailScreenImage();
        }
        return mediaDetails;
    }

    @Override
    protected Class getActivityClass() {
        return PlayerActivity.class;
    }

    @Override
    protected ExoPlayer getPlayer() {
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
        // Sent before release because sendPlayerState does nothing once the player is null.
        sendPlayerState();
        // Cancelling pending ticks keeps a scheduled update from running after the service is torn
        // down.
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
            // Loading start sends message 5 and loading end sends 6.
            uiHandler.sendEmptyMessage(isLoading ? 5 : 6);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);

        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                if (uiHandler != null) {
                    // Message 7 is sent only on the first ready-and-playing transition for this
                    // service instance; message 2 follows on every one.
                    if (!playbackStarted) {
                        playbackStarted = true;
                        uiHandler.sendEmptyMessage(7);
                    }
                    uiHandler.sendEmptyMessage(2);
                }
                // Ticks are scheduled even without a UI handler; each tick then sends nothing.
                scheduleTick();
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(3);
                }
                // On pause the ticks stop and one immediate state is sent so the UI holds the
                // paused position.
                handler.removeCallbacks(progressUpdater);
                sendPlayerState();
            }
        } else if (playbackState == Player.STATE_ENDED) {
            handler.removeCallbacks(progressUpdater);
            ended = true;
            // The gong plays only for audio episodes whose variation asks for an end sound.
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
        // The second extra carries the variation; both are unwrapped with Parceler.
        variation = Parcels.unwrap(intent.getParcelableExtra("EXTRA_DATA2"));

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean isNotificationOngoing() {
        // The notification stays ongoing for the whole playback.
        return true;
    }
}
