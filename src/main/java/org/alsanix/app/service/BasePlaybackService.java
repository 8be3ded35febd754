/*
 * Base class for a foreground audio service that plays through an ExoPlayer supplied by a
 * subclass. onCreate takes CPU and Wi-Fi locks, and onDestroy releases them. Each start command
 * starts playback, posts an artwork fetch to the main thread and begins listening for call-state
 * changes. The artwork load builds the player notification whether or not it succeeds; posting
 * that notification moves the service to the foreground, and cancelling it stops the service.
 * pausedForCall is shared by the call listener, which sets it, and onPlayerStateChanged, which
 * clears it once playback is running again.
 */
package org.alsanix.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.ShapeUtils;

public abstract class BasePlaybackService extends Service implements Player.EventListener
{
    /**
     * Both locks are created and acquired in onCreate and released in onDestroy, and releaseLocks
     * expects both to be non-null.
     */
    protected WifiManager.WifiLock wifiLock;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Null until the first artwork load finishes, and each later load replaces it with a new
     * manager.
     */
    protected PlayerNotificationManager notificationManager;
    /**
     * Set only when a call pauses the player, so that the end of the call resumes only playback
     * that this service paused.
     */
    protected boolean pausedForCall = false;
    /**
     * Static, so every instance shares it. It is set from outside through setUiHandler, and within
     * this class it is read only in onPlayerError.
     */
    public static Handler uiHandler;
    

    /**
     * Pauses on ringing or off-hook only if the player is currently set to play. Trace: while
     * playing, the phone rings, so playWhenReady becomes false and the flag becomes true. When the
     * call ends (IDLE), playWhenReady becomes true again, and once the player reports READY with
     * playWhenReady, onPlayerStateChanged clears the flag.
     */
    protected PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Player player = getPlayer();
            if (player != null)
            {
                if ((state == TelephonyManager.CALL_STATE_OFFHOOK ||
                        state == TelephonyManager.CALL_STATE_RINGING) && player.getPlayWhenReady())
                {
                    player.setPlayWhenReady(false);
                    pausedForCall = true;
                }
                else if (state == TelephonyManager.CALL_STATE_IDLE && pausedForCall)
                {
                    // The flag is left set here and is cleared later by onPlayerStateChanged once
                    // playback is ready again.
                    player.setPlayWhenReady(true);
                }
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Builds a new notification manager on every call, using artwork as the large icon (null shows
     * none). Title and text are read from the subclass each time the manager builds the
     * notification, so they are not fixed here.
     */
    private void showNotification(final Bitmap artwork)
    {
        notificationManager = PlayerNotificationManager.createWithNotificationChannel(this, "playback_channel",
                R.string.playback_channel_name, 555,
                new PlayerNotificationManager.MediaDescriptionAdapter() {
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        Intent intent = new Intent(BasePlaybackService.this, getActivityClass());
                        // Tapping the notification brings an existing instance of the subclass's
                        // activity to the front instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        PendingIntent pendingIntent = PendingIntent.getActivity(BasePlaybackService.this,
                                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        return pendingIntent;
                    }

                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback)
                    {
                        // The icon is returned synchronously, so the callback is not used.
                        return artwork;
                    }

                    @Override
                    public String getCurrentContentTitle(Player player)
                    {
                        return getNotificationTitle();
                    }

                    @Override
                    public String getCurrentContentText(Player player) {
                        return getNotificationText();
                    }
                }, new PlayerNotificationManager.NotificationListener() {
                    @Override
                    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                        // Each posted notification keeps the service in the foreground under the
                        // same id.
                        startForeground(notificationId, notification);
                    }

                    @Override
                    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                        // Removing the notification, by the stop action or by dismissal, stops the
                        // service, which then runs onDestroy and releases the locks.
                        stopSelf();
                    }
                });

        // Shows a stop action and hides previous and next; the zero increments remove the
        // fast-forward and rewind buttons.
        notificationManager.setUseStopAction(true);
        notificationManager.setUseNavigationActions(false);
        notificationManager.setFastForwardIncrementMs(0);
        notificationManager.setRewindIncrementMs(0);

        // Attaching the player lets the manager post the notification and update it from the
        // player state.
        notificationManager.setPlayer(getPlayer());
    }

    /**
     * Reads the URLs on the calling thread, then posts the Glide request to the main looper,
     * because Glide's into(target) must run on the main thread.
     */
    private void loadArtwork()
    {
        final String[] artworkUrls = getArtworkUrls();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                fetchThumbnail(artworkUrls);
            }
        });
    }

    /**
     * Draws the downloaded bitmap in a circle through ShapeUtils, on a background parsed from
     * color, or on the default thumb colour when color is null. The first character of name
     * becomes imageName, so name must be non-empty. Example: color "#FF0000" with name "Calm"
     * gives a red background and the label "C".
     */
    private Bitmap buildThumbnail(Bitmap bitmap, String color, String name)
    {
        int thumbBackgroundColor = color != null ?
                Color.parseColor(color) : ContextCompat.getColor(this, R.color.default_thumb_background);

        final String imageName = name.substring(0, 1);
        return ShapeUtils.createCircleBitmap(getResources(), bitmap, 48, 0.7f, 0.6f,
                178, imageName, thumbBackgroundColor);
    }

    /**
     * artworkUrls must hold at least three entries: [0] is the image URL, [1] is the background
     * colour or null, and [2] is the name that supplies the first-letter label. Skipping the
     * memory cache makes every call decode the image fresh. If loading fails, the notification is
     * still shown, just without artwork.
     */
    private void fetchThumbnail(final String[] artworkUrls) {

        RequestOptions options = new RequestOptions().circleCrop().skipMemoryCache(true);
        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(artworkUrls[0])
                .into(new CustomTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition)
                    {
                        showNotification(buildThumbnail(resource,
                                artworkUrls[1], artworkUrls[2]));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable)
                    {
                        showNotification(null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Don't need to handle this
                    }
                });
    }

    public static void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    /**
     * Neither lock has a timeout, so each one stays held until releaseLocks runs.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    private void acquireLocks() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "org.alsanix.app" +
                "playback_cpu_wake_lock");
        wakeLock.acquire();

        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "playback_wifi_wake_lock");
        wifiLock.acquire();
    }

    /**
     * Pairs with acquireLocks, releasing each lock once for its single acquire.
     */
    private void releaseLocks() {
        wakeLock.release();
        wifiLock.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't allow binding
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        acquireLocks();
    }

    @Override
    public void onDestroy() {
        // Undoes the setup from onStartCommand and onCreate in this order: call listening, the
        // notification's link to the player, then the locks.
        unregisterPhoneListener();
        if (notificationManager != null) {
            notificationManager.setPlayer(null);
        }
        releaseLocks();
        super.onDestroy();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Logs the error and records it in Crashlytics, then sends message code 4 to the UI
        // handler if one is set. Nothing here retries playback.
        Log.d("SERVICE", "onPlayerError " + error.getMessage());
        FirebaseCrashlytics.getInstance().recordException(error);
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d("SERVICE", "onPlayerStateChanged " + playWhenReady);
        Log.d("SERVICE", "onPlayerStateChanged " + playbackState);
        // Clears pausedForCall once playback is actually running, so a later IDLE call state will
        // not restart playback that was paused by other means.
        if (playbackState == Player.STATE_READY && playWhenReady)
        {
            pausedForCall = false;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                                TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason)
    {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Runs on every startService call, so each repeat starts playback again, rebuilds the
     * notification and registers the listener again. START_NOT_STICKY means the system does not
     * recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startPlayback();
        loadArtwork();
        registerPhoneListener();
        return START_NOT_STICKY;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Subclass hook that prepares and starts the player. It runs before the artwork load, so
     * getPlayer should return the player by the time showNotification runs.
     */
    protected abstract void startPlayback();

    protected abstract String getNotificationTitle();

    protected abstract String getNotificationText();

    /**
     * Must return at least three entries; fetchThumbnail uses each one as described there.
     */
    protected abstract String[] getArtworkUrls();

    protected abstract Class getActivityClass();

    protected abstract boolean isNotificationOngoing();

    /**
     * May return null, which the call listener checks for before using the player.
     */
    protected abstract ExoPlayer getPlayer();

    /**
     * Registers the same listener object that unregisterPhoneListener later cancels with
     * LISTEN_NONE.
     */
    protected void registerPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    protected void unregisterPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
