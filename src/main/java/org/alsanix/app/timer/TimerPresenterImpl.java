/*
 * Drives a meditation timer setup screen by building the length, chime-interval, chime and
 * soundscape choices into one TimerOptions and keeping each chime and soundscape item's download
 * state in step with the "timer-cache" cache. loadContent must run first, since it creates or
 * restores the options that the other methods read. Selection goes through selectFromList, which
 * marks the item and then either previews it through a cache-backed ExoPlayer or downloads it with
 * PRDownloader and copies the file into the cache. Work that touches preferences, resources or
 * content lists runs on defaultScheduler, and most view updates follow on the main thread after an
 * isViewAttached check. start saves the chosen options as the last timer options and hands them to
 * the view's player.
 */
package org.alsanix.app.timer;

import android.content.Context;
import android.net.Uri;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.Session;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.model.UserPreferences;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.DownloadableContent;
import org.alsanix.app.sbtapi.model.content.Soundscape;

public class TimerPresenterImpl extends BasePresenter<TimerView> implements TimerPresenter {

    /**
     * Null until loadContent's background step restores it from saved preferences or creates it;
     * the getters and selection methods read it without a null check, so they rely on loadContent
     * having run.
     */
    private TimerOptions options;
    private ContentManager contentManager;
    /**
     * Premium status seen at the last completed load; null means no load has finished yet.
     * loadContent compares it with the current status and skips reloading when they match.
     */
    private Boolean hadPremiumAccess = null;
    /**
     * Set only when the session manager's origin is TIMER, and passed on to
     * EpisodeUtils.refreshEpisodeList.
     */
    private boolean loadAll = false;

    /**
     * Maps each URL being downloaded to its PRDownloader id, so a repeated request for the same
     * URL cancels the earlier one; entries are removed on successful completion or all cleared
     * with the downloads.
     */
    private Map<String, Integer> downloadQueue = new HashMap<>();
    /**
     * Preview player, built lazily by playMedia and set back to null by releasePlayer.
     */
    private ExoPlayer player;

    public TimerPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.TIMER, new FavoriteCache(context), new ContentListCache(context)));

        // Session data is set here only for the TIMER origin, with the user id, an empty list and
        // the device session id.
        if(this.session.getOrigin() == Session.SessionOrigin.TIMER) {
            this.loadAll = true;
            this.session.setSessionData(this.getUserId(), Collections.<String>emptyList(), this.getDeviceSessionId());
        }
        contentManager = ContentManagerHolder.contentManager;
    }

    /**
     * After loadContent this is the list trimmed by setSelectedLengthExec, ending with the entries
     * -1 and -2.
     */
    @Override
    public int[] getIntervalArray() {
        return options.getIntervalArray();
    }

    @Override
    public int[] getLengthArray() {
        return options.getLengthArray();
    }

    @Override
    public void setSelectedInterval(int id) {
        // Only the index is stored; nothing here checks it against the interval array's length.
        this.options.setChimeIndex(id);
    }

    @Override
    public void setSelectedLength(final int id) {
        // Rebuilding the interval list for the new length runs off the main thread; afterwards the
        // view gets the last valid index of the new interval array and the chime index, which
        // setSelectedLengthExec may have moved to the closest allowed value.
        addDisposable(Completable.fromAction(() -> setSelectedLengthExec(id))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getView().updateInterval(options.getIntervalArray().length - 1, options.getChimeIndex());
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void start() {
        addDisposable(
                Single.fromCallable(new Callable<TimerOptions>() {

                    @Override
                    public TimerOptions call() {
                        // setLength must run before the next line, because selectSpecialEpisodeTwo
                        // reads getLength; the integer division drops any remainder, so a length
                        // of 650 passes 10.
                        options.setLength();
                        session.selectSpecialEpisodeTwo(options.getLength() / 60);
                        options.setChime();
                        options.setSoundscape();
                        options.setChimeInterval();

                        // A missing preferences record is replaced by a fresh one, so the chosen
                        // options are saved as the last timer options either way, and the next
                        // loadContent restores them.
                        UserPreferences pref = userPreferencesRepository.getPreferences();
                        if (pref == null) {
                            pref = new UserPreferences();
                        }
                        pref.setLastTimerOptions(options);

                        userPreferencesRepository.save(pref);

                        AnalyticsTracker.getInstance().logTimerSession("Selected Config from Meditation Timer Detail Screen", options, isIndependentFlow);

                        return options;
                    }
                })
                        .subscribeOn(defaultScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(timerOptions -> {
                            if (isViewAttached()) {
                                // currentMeditation is passed along with the finished options.
                                getView().openPlayer(timerOptions, currentMeditation);
                            }
                        }, AppHelper::reportError));
    }

    @Override
    public void loadContent() {

        // Reloads only on the first call or when premium status has changed since the last load,
        // because whether an item becomes TO_DOWNLOAD or DISABLED depends on it.
        if (hadPremiumAccess != null && hadPremiumAccess == hasPremiumSubscription()) {
            return;
        }
        addDisposable(Single
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        EpisodeUtils.refreshEpisodeList(loadAll, context, session, contentManager);

                        boolean hasAudio = false;
                        UserPreferences userPref = userPreferencesRepository.getPreferences();

                        // Three cases: a first load with saved options restores them and
                        // re-selects the saved items; a first load without them builds defaults at
                        // index 0; any later load keeps the current options and only recomputes
                        // download states.
                        if (userPref != null && userPref.getLastTimerOptions() != null && options == null) {
                            // loadLists must run after the saved options are assigned, since it
                            // writes fresh resource arrays and content lists into them;
                            // setIndexesfromValues then maps the saved values back to indexes.
                            options = userPref.getLastTimerOptions();

                            loadLists(contentManager.getChimes());
                            hasAudio = setIndexesfromValues();
                        } else if (options == null) {
                            options = new TimerOptions();
                            loadLists(contentManager.getChimes());

                            options.setChimeIndex(0);
                            options.setLengthIndex(0);

                            // Marks the first chime and first soundscape as selected; both lists
                            // must be non-empty, or get(0) throws IndexOutOfBoundsException.
                            options.getChimeValues().get(0).setSelected(true);
                            options.getSoundValues().get(0).setSelected(true);

                            // Trims the interval array for length index 0, reading the chime index
                            // 0 set above to pick the closest allowed interval.
                            setSelectedLengthExec(0);
                        } else {
                            // getSelectedChime must hold a value here; the interval control is
                            // shown for any selected chime whose code is not "none".
                            hasAudio = !"none".equals(((Chime) options.getSelectedChime().get()).getCode());
                            loadStatesChimesFromCache();
                            loadSoundscapeStatesFromCache();
                        }

                        // Recorded after the states above were computed, so the next loadContent
                        // compares against it.
                        hadPremiumAccess = hasPremiumSubscription();
                        return hasAudio;
                    }
                })
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasAudio -> {

                    checkStartVisibility();
                    if (isViewAttached()) {
                        // Passes the selected indexes and the highest valid index of each array,
                        // for example 5 and 3 for a six-entry length array and a four-entry
                        // interval array.
                        getView().loadFinished(options.getLengthIndex(),
                                options.getChimeIndex(),
                                options.getLengthArray().length - 1,
                                options.getIntervalArray().length - 1,
                                options.getSoundValues(), options.getChimeValues());
                        if (hasAudio) {
                            getView().showChimeInterval();
                        } else {
                            getView().hideChimeInterval();
                        }
                        getView().updateStartButton(true);
                    }

                }, AppHelper::reportError));
    }

    /**
     * Turns the saved length, interval, soundscape and chime back into indexes and selection
     * flags, returning whether a chime with a code other than "none" was restored.
     */
    private boolean setIndexesfromValues() {
        boolean hasAudio = false;

        // The saved length must appear in the length array; the loop has no bound check, so a
        // missing value ends in ArrayIndexOutOfBoundsException.
        int[] values = options.getLengthArray();
        int i = 0;
        while (values[i] != options.getLength()) {
            i++;
        }

        // The intervals must be trimmed for that length before the search below, which looks in
        // the trimmed array; the chime index chosen there is overwritten by the index of the saved
        // interval, which must be one this length still allows, or -1 or -2.
        setSelectedLengthExec(i);

        values = options.getIntervalArray();
        i = 0;
        while (values[i] != options.getChimeInterval()) {
            i++;
        }
        options.setChimeIndex(i);

        // findByCode matches only ENABLED items, so a saved soundscape that is not cached falls
        // back to the first entry.
        if (options.getSoundscape() != null) {
            Optional<? extends DownloadableContent> optionalSoundscape = findByCode(options.getSoundValues(), options.getSoundscape().getCode());
            if (optionalSoundscape.isPresent()) {
                optionalSoundscape.get().setSelected(true);
            } else {
                options.getSoundValues().get(0).setSelected(true);
            }
        } else {
            options.getSoundValues().get(0).setSelected(true);
        }

        if (options.getChime() != null) {
            Optional<? extends DownloadableContent> optionalChime = findByCode(options.getChimeValues(), options.getChime().getCode());
            if (optionalChime.isPresent()) {
                optionalChime.get().setSelected(true);
                // Only a restored chime whose code is not "none" turns the interval control on; a
                // fallback to the first chime leaves it off.
                hasAudio = !"none".equals(optionalChime.get().getCode());
            } else {
                options.getChimeValues().get(0).setSelected(true);
            }
        } else {
            options.getChimeValues().get(0).setSelected(true);
        }

        return hasAudio;
    }


    /**
     * Refills the interval and length arrays from resources, leaving the interval array untrimmed
     * until setSelectedLengthExec runs, sorts the soundscapes and the given chimes by position,
     * and recomputes each item's download state.
     */
    @Override
    public void loadLists(List<Chime> chimes) {
        // Load values from arrays
        options.setIntervalArray(context.getResources().getIntArray(R.array.chime_interval));
        options.setLengthArray(context.getResources().getIntArray(R.array.breather_timer_length));

        List<Soundscape> chimeValues = Stream.of(contentManager.getSoundscapes()).sortBy(req -> req.getPosition()).toList();

        options.setSoundValues(chimeValues);

        List<Chime> soundValues = Stream.of(chimes).sortBy(Chime::getPosition).toList();

        options.setChimeValues(soundValues);

        // States are computed after the lists are set, because the cache checks walk the lists
        // held in options.
        loadStatesChimesFromCache();
        loadSoundscapeStatesFromCache();
    }

    @Override
    public void stopMedia() {
        // Stops playback but keeps the player, which playMedia reuses.
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void releasePlayerAndDownloads() {
        // The URL-to-id map is cleared as well, since every request in it has just been cancelled.
        PRDownloader.cancelAll();
        this.downloadQueue.clear();
        releasePlayer();
    }


    /**
     * Keeps only chime intervals below half the selected length, moves the chime index to the
     * nearest kept value, then appends -1 and -2. Example: length 600 gives a limit of 300; with
     * resource intervals 60, 120, 300, 600 the kept list is 60, 120; an old value of 180 has no
     * kept value at or above it, so index 1 (120) is chosen, and the new array is 60, 120, -1, -2.
     */
    private void setSelectedLengthExec(int selectedId) {
        // adjust the chimer interval list items
        int oldChimerIndex = options.getChimeIndex();
        int selectedLength = options.getLengthArray()[selectedId] / 2;

        int[] chimes = context.getResources().getIntArray(R.array.chime_interval);

        List<Integer> allowedValues = new ArrayList<>();
        for (int chime : chimes) {
            // The loop stops at the first value at or above the limit, so it relies on the
            // resource list being in ascending order.
            if (chime >= selectedLength) {
                break;
            }
            allowedValues.add(chime);
        }

        // Read from the interval array still in place before this call, so oldChimerIndex must be
        // valid for that array.
        int parsedValue = options.getIntervalArray()[oldChimerIndex];

        // -1 and -2 are kept as they are: their indexes are the two slots appended at the end,
        // size and size + 1.
        if (parsedValue == -1 || parsedValue == -2) {
            if (parsedValue == -1) {
                options.setChimeIndex(allowedValues.size());
            } else {
                options.setChimeIndex(allowedValues.size() + 1);
            }
        } else {
            // Finds the first kept value at or above the old one; the value before it wins only
            // when strictly closer. With kept values 60 and 120, an old value of 100 picks 120 (20
            // against 40), and 90 also picks 120, since a tie goes to the higher value. If nothing
            // was kept, index 0 is set, which lands on the -1 entry appended below.
            int closestIndex = 0;
            while (closestIndex < allowedValues.size() && allowedValues.get(closestIndex) < parsedValue) {
                closestIndex++;
            }
            if (closestIndex == allowedValues.size() || (closestIndex > 0
                    && Math.abs(allowedValues.get(closestIndex - 1) - parsedValue) < Math.abs(allowedValues.get(closestIndex) - parsedValue))) {
                if (closestIndex > 0) {
                    closestIndex--;
                    options.setChimeIndex(closestIndex);
                } else {
                    options.setChimeIndex(closestIndex);
                }
            } else {
                options.setChimeIndex(closestIndex);
            }
        }

        // Appended after the index was chosen, so the size-based indexes above point at these two
        // entries.
        allowedValues.add(-1);
        allowedValues.add(-2);


        int[] intervals = Ints.toArray(allowedValues);

        options.setIntervalArray(intervals);
        options.setLengthIndex(selectedId);
    }

    private int getDiff(int selectedValue, int offset, int closestIndex) {
        int indexToCheck = closestIndex + offset;
        if (indexToCheck >= 0) {
            int oneValue = options.getIntervalArray()[indexToCheck];
            return Math.abs(oneValue - selectedValue);
        } else {
            return 0;
        }
    }

    @Override
    public void selectChime(final Chime selected) {
        // Once selectFromList has marked the chime, subscribe refreshes the old and new rows (-1
        // means none), shows the interval control only for an ENABLED chime other than "none", and
        // re-checks the start button.
        selectFromList(selected, options.getChimeValues(), new SelectionCallback() {
            @Override
            public void download() {
                downloadChime(selected);
            }

            @Override
            public void play() {
                playChime(selected);
            }

            @Override
            public void subscribe(int oldIndex, int newIndex) {
                if (newIndex > -1) {
                    getView().updateChimeListItem(newIndex);
                }

                if (oldIndex > -1) {
                    getView().updateChimeListItem(oldIndex);
                }

                if (selected.getState() == DownloadableContent.DownloadState.ENABLED && !"none".equals(selected.getCode())) {
                    getView().showChimeInterval();
                } else {
                    getView().hideChimeInterval();
                }
                checkStartVisibility();
            }
        });
    }

    @Override
    public void selectSoundscape(final Soundscape selected) {
        // Same flow as selectChime, for soundscapes; the interval control is left as it is.
        selectFromList(selected, options.getSoundValues(), new SelectionCallback() {
            @Override
            public void subscribe(int oldIndex, int newIndex) {
                checkStartVisibility();
                if (newIndex > -1) {
                    getView().updateSoundscapeListItem(newIndex);
                }

                if (oldIndex > -1) {
                    getView().updateSoundscapeListItem(oldIndex);
                }
            }

            @Override
            public void play() {
                playSoundscape(selected);
            }

            @Override
            public void download() {
                downloadSoundscape(selected);
            }
        });
    }

    private void loadSoundscapeStatesFromCache() {
        loadStatesFromCache(options.getSoundValues(), new CacheChecker() {
            @Override
            public boolean isCached(DownloadableContent content) {
                // The "none" entry needs no file, so it always counts as cached.
                if ("none".equals(content.getCode())) {
                    return true;
                }

                Soundscape soundscape = (Soundscape)content;
                String video = soundscape.getVideo();
                String audio = soundscape.getAudio();

                // Both the video and the audio URL must be in the timer cache for a soundscape to
                // count as cached.
                if (!VideoCacheHolder.isCached(context, video, "timer-cache") ||
                        !VideoCacheHolder.isCached(context, audio, "timer-cache")) {
                    return false;
                } else {
                    return true;
                }
            }
        });
    }

    private void loadStatesChimesFromCache() {
        loadStatesFromCache(options.getChimeValues(), new CacheChecker() {
            @Override
            public boolean isCached(DownloadableContent content) {
                if ("none".equals(content.getCode())) {
                    return true;
                }

                Chime chime = (Chime)content;
                String media = chime.getMedia();

                return VideoCacheHolder.isCached(context, media, "timer-cache");
            }
        });
    }

    /**
     * Items in DOWNLOADING or ERROR are left alone, so an in-flight or failed download keeps its
     * state. An item with progress 100 counts as ready even when the cache check fails.
     */
    private void loadStatesFromCache(List<? extends DownloadableContent> soundValues, CacheChecker checker) {
        for (DownloadableContent sound : soundValues) {
            if (sound.getState() == DownloadableContent.DownloadState.DOWNLOADING || sound.getState() == DownloadableContent.DownloadState.ERROR ) {
                continue;
            }

            if (!checker.isCached(sound) && sound.getDownloadProgress() != 100) {
                if (!AppHelper.isNetworkConnected(context)) {
                    sound.setState(DownloadableContent.DownloadState.OFFLINE);
                } else if (sound.getSubscriptionLevel().intValue() == 0 || hasPremiumSubscription()) {
                    sound.setState(DownloadableContent.DownloadState.TO_DOWNLOAD);
                } else {
                    sound.setState(DownloadableContent.DownloadState.DISABLED);
                }
            } else {
                // Progress is set to 100 so checkStartVisibility treats the item as ready.
                sound.setDownloadProgress(100);
                sound.setState(DownloadableContent.DownloadState.ENABLED);
            }
        }
    }

    /**
     * Start is enabled only when the selected soundscape and the selected chime are each fully
     * downloaded (progress 100) or the "none" entry.
     */
    private void checkStartVisibility() {
        Optional<Soundscape> soundscape = Stream.of(options.getSoundValues())
                .filter(req -> req.isSelected() && (req.getDownloadProgress() == 100 || "none".equals(req.getCode())))
                .findFirst()
                ;

        Optional<Chime> chime = Stream.of(options.getChimeValues())
                .filter(req -> req.isSelected() && (req.getDownloadProgress() == 100 || "none".equals(req.getCode())))
                .findFirst()
                ;

        if (isViewAttached()) {
            getView().updateStartButton(soundscape.isPresent() && chime.isPresent());
        }
    }

    private void playChime(Chime chime) {
        if (chime.getMedia() != null) {
            playMedia(chime.getMedia());
        }
    }

    private void playSoundscape(Soundscape selected) {
        playMedia(selected.getAudio());
    }

    /**
     * Keeps one player and stops any current preview; media is read through a cache data source
     * over the timer cache, so files copied there by addToTimerCache play from the cache.
     */
    private void playMedia(String media) {
        if (this.player == null) {
            ExoPlayer player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
            this.player = player;
        } else {
            this.player.stop();
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name)));
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(VideoCacheHolder.getCache(context, "timer-cache"), dataSourceFactory, 2);

        ConcatenatingMediaSource mediaSourceFactory = new ConcatenatingMediaSource();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(media));
        mediaSourceFactory.addMediaSource(mediaSource);

        // Both reset flags are true, so the new source starts from the beginning with fresh state.
        this.player.prepare(mediaSource, true, true);
        this.player.setPlayWhenReady(true);
    }

    private void releasePlayer() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            // Setting the field to null makes the next playMedia build a new player.
            this.player = null;
        }
    }

    /**
     * OFFLINE and DISABLED items are rejected with a message or the power-up screen. Otherwise,
     * off the main thread, it records the previously selected index, selects each item sharing the
     * chosen code and deselects the rest, then plays an ENABLED item or downloads a TO_DOWNLOAD or
     * ERROR one; a DOWNLOADING item is only selected. The old and new indexes reach the callback
     * on the main thread.
     */
    private void selectFromList(DownloadableContent content, List<? extends DownloadableContent> values, final SelectionCallback callback) {
        if (content.getState() == DownloadableContent.DownloadState.OFFLINE) {
            if (isViewAttached()) {
                getView().showMessage(R.string.timer_go_online);
            }
            return;
        } else if (content.getState() == DownloadableContent.DownloadState.DISABLED) {
            if (isViewAttached()) {
                getView().openPowerUpScreen();
            }
            return;
        }

        addDisposable(
                Single.fromCallable(new Callable<int[]>() {
                    @Override
                    public int[] call() {
                        Optional selected = Stream.of(values).findIndexed((index, req) -> req.isSelected());
                        int oldIndex = selected.isPresent() ? ((IntPair) selected.get()).getFirst() : -1;
                        boolean change = true;
                        // Re-selecting the current item returns null here; RxJava's Single treats
                        // a null result as an error, so the callback does not run and no selection
                        // changes.
                        if (content.isSelected() || content.getState() == DownloadableContent.DownloadState.OFFLINE || content.getState() == DownloadableContent.DownloadState.DISABLED) {
                            return null;
                        }
                        int newIndex = -1;
                        // newIndex ends as the last item whose code matches, or -1 if none does.
                        for (int i = 0; i < values.size(); i++) {
                            DownloadableContent sound = values.get(i);
                            change = content.getCode().equals(sound.getCode());
                            sound.setSelected(change);
                            if (change) {
                                newIndex = i;
                            }
                        }

                        // play and download run here on defaultScheduler, not on the main thread.
                        if (content.getState() == DownloadableContent.DownloadState.ENABLED) {
                            callback.play();
                        } else {
                            if (content.getState() == DownloadableContent.DownloadState.TO_DOWNLOAD || content.getState() == DownloadableContent.DownloadState.ERROR) {
                                callback.download();
                            }
                        }
                        return new int[]{oldIndex, newIndex};
                    }
                })
                        .subscribeOn(defaultScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(change -> {
                            if (isViewAttached()) {
                                callback.subscribe(change[0], change[1]);
                            }
                        }, AppHelper::reportError));
    }

    /**
     * On success the chime is previewed only if it is still selected, and the interval control is
     * shown; progress is stored as reported.
     */
    private void downloadChime(final Chime selected) {
        download(selected, selected.getMedia(), new DownloadListener() {
            @Override
            public void finished() {
                if (isViewAttached()) {
                    if (selected.isSelected()) {
                        playChime(selected);
                    }
                    getView().showChimeInterval();
                    checkStartVisibility();
                }

            }

            @Override
            public int updateProgress(int progress) {
                return progress;
            }

            @Override
            public void updateItem() {
                getView().updateChimeListItem(options.getChimeValues().indexOf(selected));

            }
        });
    }

    /**
     * The audio is fetched first and mapped to 0–50, then the video to 50–100. Without an audio
     * URL, progress starts at 50 and only the video is fetched.
     */
    private void downloadSoundscape(final Soundscape selected) {
        String url = selected.getAudio();
        if (!url.isEmpty()) {
            downloadSoundscape(selected, url, false);
        } else {
            selected.setDownloadProgress(50);
            downloadSoundscape(selected, selected.getVideo(), true);
        }
    }

    private void downloadSoundscape(final Soundscape selected, String url, final boolean updateBar) {
        download(selected, url, new DownloadListener() {
            @Override
            public void finished() {
                // Only the video pass can reach 100, so after the audio pass, which stops at 50,
                // this chains the video download. Example: audio at 100% stores 50, so the video
                // starts; video at 100% stores 100, and the soundscape plays if it is still
                // selected.
                if (selected.getDownloadProgress() == 100) {
                    if (isViewAttached()) {
                        if (selected.isSelected()) {
                            playSoundscape(selected);
                        }
                        checkStartVisibility();
                    }
                } else {
                    downloadSoundscape(selected, selected.getVideo(), true);
                }
            }

            @Override
            public void updateItem() {
                getView().updateSoundscapeListItem(options.getSoundValues().indexOf(selected));
            }

            @Override
            public int updateProgress(int progress) {
                // Halves the percent and adds 50 for the video pass: 40% of the audio gives 20,
                // 40% of the video gives 70.
                return (int)((float)progress * 0.5f + (updateBar ? 50 : 0));
            }
        });
    }

    /**
     * Only ENABLED items match, so restoring a selection never picks something that still needs
     * downloading.
     */
    private Optional<? extends DownloadableContent> findByCode(List<? extends DownloadableContent> options, final String code) {
        return Stream.of(options)
                .filter(req -> req.getState() == DownloadableContent.DownloadState.ENABLED && req.getCode().equals(code))
                .findFirst();
    }

    /**
     * Marks the item DOWNLOADING, cancels any earlier request for the same URL, and saves the file
     * into the timer-cache folder under its URL as the file name. Completion copies it into the
     * cache and sets ENABLED; cancelling resets it to TO_DOWNLOAD and deselects it; failure,
     * including a failed cache copy, sets ERROR and leaves the queue entry for the next attempt to
     * cancel.
     */
    private void download(final DownloadableContent item, final String url, final DownloadListener listener) {
        item.setState(DownloadableContent.DownloadState.DOWNLOADING);

        if (isViewAttached()) {
            listener.updateItem();
        }

        if (downloadQueue.containsKey(url)) {
            PRDownloader.cancel(downloadQueue.get(url));
            downloadQueue.remove(url);
        }

        // A one-element array, so the lambda can update the progress value at which the row is
        // next refreshed.
        final int[] barUpdate = {0};
        final int downloadId = PRDownloader.download(url, VideoCacheHolder.getCacheDir(context, "timer-cache").toString(), url)
                .build()
                .setOnCancelListener(() -> {
                    item.setState(DownloadableContent.DownloadState.TO_DOWNLOAD);
                    item.setSelected(false);

                    if (isViewAttached()) {
                        listener.updateItem();
                    }
                })
                .setOnProgressListener(downloadProgress -> {
                    // Raw percent from the byte counts, passed through the listener's mapping: 30
                    // of 120 bytes gives 25, stored as 12 on an audio pass.
                    int progress = listener.updateProgress((int) (((float) downloadProgress.currentBytes / downloadProgress.totalBytes) * 100));
                    item.setDownloadProgress(progress);

                    // Refreshes the row only when progress reaches the threshold, then sets the
                    // threshold 3 above the stored value, so stored values 10, 11, 12, 13 refresh
                    // at 10 and 13.
                    if (isViewAttached() && progress >= barUpdate[0]) {
                        listener.updateItem();
                        barUpdate[0] = item.getDownloadProgress() + 3;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        try {
                            // The copy into the cache must succeed before the item counts as
                            // ENABLED; if it fails, the same path as a download error runs.
                            addToTimerCache(url);
                        } catch (IOException e) {
                            onError(null);
                            return;
                        }
                        item.setState(DownloadableContent.DownloadState.ENABLED);
                        downloadQueue.remove(url);

                        if (isViewAttached()) {
                            listener.updateItem();
                            // finished runs only while a view is attached, so a soundscape's video
                            // pass is not chained when the view is gone.
                            listener.finished();
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        item.setState(DownloadableContent.DownloadState.ERROR);
                        listener.updateItem();
                    }
                });

        // Recorded after start, so a later request for the URL or releasePlayerAndDownloads can
        // cancel it by id.
        downloadQueue.put(url, downloadId);
    }

    // The downloader leaves the file in the timer cache's folder, named by its address; it goes into the timer
    // cache under that address, where isCached and the players look for it.
    private void addToTimerCache(String url) throws IOException {
        // The same folder and URL-based file name that download passed to PRDownloader.
        File file = new File(VideoCacheHolder.getCacheDir(context, "timer-cache"), url);
        // The cache key is the URL, not the file URI, so lookups and playback by URL find this
        // entry.
        DataSpec spec = new DataSpec.Builder().setUri(Uri.fromFile(file)).setKey(url).build();
        // CacheWriter reads the file through a CacheDataSource and writes its bytes into the timer
        // cache; no priority manager or progress listener is used.
        new CacheWriter(new CacheDataSource(VideoCacheHolder.getCache(context, "timer-cache"), new FileDataSource()),
                spec, null, null).cache();
        // The copy in the folder is removed once its bytes are in the cache.
        file.delete();
    }



    /**
     * Lets the shared download method differ per item type: updateProgress maps raw percent to
     * stored progress, updateItem refreshes the item's row, and finished runs after a successful
     * cache copy while a view is attached.
     */
    private interface DownloadListener {
        public int updateProgress(int progress);
        public void updateItem();
        public void finished();
    }

    private interface CacheChecker {
        boolean isCached(DownloadableContent content);
    }

    /**
     * Callbacks for selectFromList: play and download run on the background scheduler, and
     * subscribe runs on the main thread with the old and new indexes, -1 meaning none.
     */
    private interface SelectionCallback {
        public void subscribe(int oldIndex, int newIndex);
        public void play();
        public void download();
    }
}
