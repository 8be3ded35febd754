/*
 * Loads the progress screen in a fixed chain: the user's progress, then their stickers, then
 * all-time top emotions, each fetched off the main thread and delivered on it. resolveTopEpisode
 * runs through TopEpisodeFunction inside the first request. It stores the user attributes in attrs
 * and places the matching episode in a one-element array that the subscriber reads. Top emotions
 * load only once attrs is set, and loadFinished is sent only at the end of the first chain or when
 * attrs is missing. Errors from the two network requests show an offline or a generic message and
 * are reported.
 */
package org.alsanix.app.mvp.progress;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.StickerCatalog;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.EmotionGroup;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.sticker.Sticker;
import org.alsanix.app.sbtapi.model.sticker.StickerResponse;
import org.alsanix.app.sbtapi.model.user.TopEmotion;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.sbtapi.model.user.UserResponse;

public class ProgressPresenterImpl extends BasePresenter<ProgressView> implements ProgressPresenter {

    private Sticker lastSticker;
    /**
     * Set by resolveTopEpisode and null until the first progress response arrives, which makes
     * loadTopEmotions return early.
     */
    private UserAttributes2 attrs;
    private final ContentManager contentManager;

    public ProgressPresenterImpl(Context context) {
        super(context, null);
        this.contentManager = ContentManagerHolder.contentManager;
    }

    @Override
    public void loadContent() {

        // One-element holder shared with TopEpisodeFunction, so the subscriber can read the
        // episode found in the map step. It stays null when no top episode is found.
        Episode[] episodes = new Episode[1];

        // retry(3L) resubscribes up to three more times after a failure. The map step comes after
        // observeOn, so resolveTopEpisode runs on the main thread.
        addDisposable(
            dataService
                .getUserProgress(tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler) /*Observable Scheduler*/
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread()) /*Observer Scheduler*/
                .map(new TopEpisodeFunction(this, episodes))
                .subscribe((userResponse) -> {
                    if (isViewAttached()) {
                        this.getView().showTotal(attrs.getTotalSecondsMeditated());
                        this.getView().showStreaks(
                                attrs.getCurrentStreak(),
                                attrs.getAllTimeStreak(),
                                attrs.getCurrentCheckInStreak(),
                                attrs.getAllTimeCheckInStreak()
                        );
                        this.getView().showTopMeditation(episodes[0]);
                    }

                    // Stickers load even when no view is attached, which keeps the chain going.
                    loadStickers();
                }, (error) -> {
                    showError(error);

                })
        );

    }

    /**
     * A top meditation of null or "0" means there is none. Otherwise the first episode whose code
     * equals the slug is stored, and a missing one is recorded to Crashlytics as a non-fatal
     * without failing the stream. The response is returned unchanged.
     */
    public UserResponse resolveTopEpisode(Episode[] episodes, UserResponse userResponse) {

        attrs = userResponse.getData().getAttributes();
        String slug = attrs.getTopMeditation();

        if(isTopEmotionValid(slug)) {

            List<Episode> episodeList = EpisodeUtils.buildEpisodeList(context, true, contentManager);
            Optional<Episode> episodeOptional = Stream.of(episodeList)
                    .filter(episode -> episode.getCode().equals(slug))
                    .findFirst();

            if(episodeOptional.isPresent())
                episodes[0] = episodeOptional.get();
            else
                FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Top Episode (code): %s - Not Found!", slug)));

        }

        return userResponse;
    }

    @Override
    public void logScreenEvent() {
        AnalyticsTracker.getInstance().logProgressReviewed();
    }

    @Override
    public Sticker getLast() {
        return this.lastSticker;
    }


    /*Observable*/
    private void loadStickers() {
        addDisposable(

                this.dataService.getStickers(this.getUserId(), tokenRepository.load().getAuthorization())
                        .subscribeOn(this.defaultScheduler) /*Observable Scheduler*/
                        .retry(3L)
                        .observeOn(AndroidSchedulers.mainThread()) /*Observer Scheduler*/
                        .subscribe((response) -> {

                            // Also sets lastSticker, which getLast returns.
                            List<Sticker> stickers = this.getLastSticker(response);
                            if (this.isViewAttached()) {
                                this.getView().showStickers(this.lastSticker, stickers.size());
                            }

                            // First call, using the all-time filter, so it is this call that ends
                            // the load with loadFinished.
                            loadTopEmotions(0, true);

                        }, (error) -> {
                            showError(error);

                        }
                ));
    }

    /*Observable - asynchronous*/
    @Override
    public void loadTopEmotions(int filterPeriod) {
        // Public entry point for filter changes. It never sends loadFinished.
        loadTopEmotions(filterPeriod, false);

    }
    private void loadTopEmotions(int filterPeriod, boolean isFirstCall){
        // Without attrs, only the first call in the chain finishes loading, and later filter
        // changes are ignored.
        if(this.attrs == null) {
            if(isFirstCall && isViewAttached())
                this.getView().loadFinished();
            return;
        }

        if(isViewAttached())
            this.getView().hideTopEmotionsContainer();

        // The lookup runs on defaultScheduler. A failure is only reported, which leaves the
        // container hidden and loadFinished unsent.
        addDisposable(
            Single.fromCallable(() -> loadTopEmotionsExecution(filterPeriod))
                .subscribeOn(defaultScheduler) /*Observable Scheduler*/
                .observeOn(AndroidSchedulers.mainThread()) /*Observer Scheduler*/
                .subscribe((emotionList) -> {

                    if (this.isViewAttached()) {

                        if(emotionList.size() == 0)
                            this.getView().showTopEmotionsEmpty();
                        else {
                            // Index 0 holds post-meditation emotions and index 1 pre-meditation
                            // ones, in the order loadTopEmotionsExecution adds them.
                            this.getView().showTopAfterEmotions(emotionList.get(0));
                            this.getView().showTopBeforeEmotions(emotionList.get(1));
                        }

                        this.getView().showTopEmotionsContainer();

                        if(isFirstCall)
                            this.getView().loadFinished();
                    }

                }, AppHelper::reportError
                )
        );
    }

    /**
     * Clears lastSticker first, so an empty filtered list leaves it null. Otherwise the list's
     * first entry becomes the last sticker.
     */
    private List<Sticker> getLastSticker(StickerResponse response) {
        this.lastSticker = null;
        List<Sticker> stickers = StickerCatalog.filterStickers(response.getData(), true);
        if (stickers.size() > 0) {
            this.lastSticker = stickers.get(0);
        }
        return stickers;
    }

    /**
     * Linear search over every group's emotions, where the first code match wins and null means no
     * match.
     */
    private Emotion findEmotionByCode(String topEmotion) {

        List<EmotionGroup> filters = contentManager.getEmotionGroupsList();
        Iterator iterator = filters.iterator();

        while(iterator.hasNext()) {

            EmotionGroup emotionGroup = (EmotionGroup)iterator.next();
            Emotion[] mindStatuses = emotionGroup.getEmotions().toArray(new Emotion[0]);
            Emotion[] statuses = mindStatuses;
            int length = mindStatuses.length;

            for(int index = 0; index < length; ++index) {
                Emotion mindStatus = statuses[index];
                if (topEmotion.equals(mindStatus.getCode())) {
                    return mindStatus;
                }
            }

        }

        return null;
    }

    /**
     * Fills at most three slots in list order. Codes that are not found leave null, fewer than
     * three entries leave trailing nulls, and more than three overrun the array.
     */
    private Emotion[] generateEmotionstoShow(List<TopEmotion> emotions) {

        final int MAX_DISPLAY_EMOTIONS = 3;

        Emotion[] topEmotions = new Emotion[MAX_DISPLAY_EMOTIONS];
        if(emotions.size() > 0) {
            for(int i = 0; i < emotions.size(); i++) {
                topEmotions[i] = findEmotionByCode(emotions.get(i).getName());
            }
        }

        return topEmotions;

    }

    private boolean isTopEmotionValid(String value) {
        return (value != null && !"0".equals(value));
    }

    private List<Emotion[]> loadTopEmotionsExecution(int filterPeriod){

        List<TopEmotion> postTopEmotions;
        List<TopEmotion> preTopEmotions;

        // 0 selects all time, 1 the month, and any other value the week.
        if(filterPeriod == 0){

            postTopEmotions = this.attrs.getTopEmotionsAllTime().getPost();
            preTopEmotions = this.attrs.getTopEmotionsAllTime().getPre();

        }else if (filterPeriod == 1){

            postTopEmotions = this.attrs.getTopEmotionsMonth().getPost();
            preTopEmotions = this.attrs.getTopEmotionsMonth().getPre();

        }else{

            postTopEmotions = this.attrs.getTopEmotionsWeek().getPost();
            preTopEmotions = this.attrs.getTopEmotionsWeek().getPre();

        }

        List<Emotion[]> emotions = new ArrayList<>();
        // The result is empty only when both lists are empty. If just one is empty, its array is
        // still added with every slot null.
        if(postTopEmotions.size() == 0 && preTopEmotions.size() == 0)
            return emotions;

        emotions.add(generateEmotionstoShow(postTopEmotions));
        emotions.add(generateEmotionstoShow(preTopEmotions));

        return emotions;
    }

    /**
     * Chooses the offline message when no network is connected. The error is reported even when no
     * view is attached.
     */
    private void showError(Throwable error) {
        if (isViewAttached()) {
            if (!AppHelper.isNetworkConnected(context)) {
                getView().showError(R.string.progress_offline);
            } else {
                getView().showError(R.string.default_error_message);
            }
        }
        AppHelper.reportError(error);
    }
}
