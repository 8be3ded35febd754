/*
 * Loads one category's episodes into the shared meditation session, optionally narrows them by
 * practice type, presenter and length, and sends the result to the view. loadContent fixes the
 * category's episodes in the session first. filter then works on that narrowed list, and once a
 * filter with an active criterion has run, the stored FilterValues are reapplied on each category
 * change. Both paths end in createResult and run on defaultScheduler, with view updates on the
 * main thread.
 */
package org.alsanix.app.timer;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.api.LanguageUtils;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.model.Session;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

public class ExploreFilterPresenterImpl extends BasePresenter<EpisodeListView> implements EpisodeListPresenter {

    /**
     * Set by executeFilter when at least one criterion applied; tells loadContentExecution to
     * reapply filterValues after a category change.
     */
    private boolean isFiltered = false;
    /**
     * True when the last loaded category has the code cat-all-sessions; read only within
     * loadContentExecution.
     */
    private boolean isAllCategory = false;
    /**
     * Last values passed to filter; null until filter is first called.
     */
    private FilterValues filterValues;

    public ExploreFilterPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.EXPLORE, new FavoriteCache(context), new ContentListCache(context)));

        List<Episode> listEpisodes = EpisodeUtils.buildEpisodeList(context, false, this.contentManager);
        session.setSessionData(getUserId(), listEpisodes, getDeviceSessionId());
    }

    /**
     * Sorts by the key !isFavorite, so favorites (key false) come before the rest. The result goes
     * into an ArrayList so the upgrade item can be inserted, and the list is returned as the only
     * element of an outer list that every caller reads with get(0).
     */
    private List<List<Episode>> createResult(List<Episode> episodes) {
        Stream<Episode> stream = Stream.of(episodes);
        List<Episode> episodesFiltered = new ArrayList<>(stream
                .sortBy(episode -> !episode.isFavorite())
                .toList());

        // Free users get an upgrade item placed among the results
        if (episodesFiltered.size() > 0 && !hasPremiumSubscription()) {
            // With 6 episodes the item lands at index 4, making the fifth of 7 entries. Otherwise
            // it goes before the last episode: 3 episodes put it at index 2, and a single episode
            // is pushed behind it to index 1.
            if (episodesFiltered.size() > 4) {
                episodesFiltered.add(4, createUpgradeToPremiumItem());
            } else {
                episodesFiltered.add(episodesFiltered.size() - 1, createUpgradeToPremiumItem());
            }
        }

        List<List<Episode>> responseSize = new ArrayList<>();
        responseSize.add(episodesFiltered);

        return responseSize;
    }

    private Episode createUpgradeToPremiumItem() {
        Episode upgradeToPremiumItem = new Episode();
        upgradeToPremiumItem.setViewType(4);
        return upgradeToPremiumItem;
    }

    /**
     * Filters the session's current episodes, so after loadContent only the selected category is
     * searched. Criteria combine with AND: type, then presenter, then length. isFiltered is reset
     * first so it ends true only when a criterion applied; with nothing selected the whole list
     * passes to createResult.
     */
    private List<List<Episode>> executeFilter(FilterValues filterValues) {
        this.isFiltered = false;

        int maxRange = getMaxRange(filterValues);

        int minRange = getMinRange(filterValues);

        Stream<Episode> stream = Stream.of(session.getEpisodes());
        if (needFilterByType(filterValues.getTypes())) {
            stream = filterByType(stream, filterValues);
            this.isFiltered = true;
        }

        if (needFilterByPresenter(filterValues.getPresenters())) {
            stream = filterByPresenter(stream, filterValues);
            this.isFiltered = true;
        }

        if (needFilterByLength(filterValues)) {
            stream = filterByLength(stream, minRange, maxRange);
            this.isFiltered = true;
        }

        List<Episode> episodesFiltered = stream.toList();

        return createResult(episodesFiltered);
    }

    /**
     * Keeps an episode when at least one variation's length lies in (minRange, maxRange], e.g.
     * with min 5 and max 10 a length of 5 is rejected and 10 accepted; an episode with an empty
     * variation list is dropped.
     */
    private Stream<Episode> filterByLength(Stream<Episode> stream, int minRange, int maxRange) {
        return stream.filter(episode -> {

            return Stream.of(episode.getVariations())
                    .filter(variation -> {

                        int length = variation.getLength();

                        return length > minRange && length <= maxRange;
                    })
                    .collect(Collectors.toList())
                    .size() > 0;
        });
    }

    /**
     * Keeps an episode when any variation names a presenter whose id matches a selected entry in
     * filterValues; unselected entries never match.
     */
    private Stream<Episode> filterByPresenter(Stream<Episode> stream, FilterValues filterValues) {
        return stream.filter(episode -> {

            return Stream.of(episode.getVariations())
                    .anyMatch(variation -> {
                        return Stream.of(filterValues.getPresenters())
                                .anyMatch(presenter -> {
                                    return presenter.getId().equals(variation.getPresenter()) && presenter.getSelected();
                                });
                    });
        });
    }

    /**
     * Keeps an episode whose practice type equals the id of a selected type.
     */
    private Stream<Episode> filterByType(Stream<Episode> stream, FilterValues filterValues) {
        return stream.filter(episode -> {

            return Stream.of(filterValues.getTypes())
                    .anyMatch(type -> {

                        return type.getId().equals(episode.getPracticeType()) && type.isSelected();
                    });
        });
    }

    /**
     * Later checks win, so over overrides between, which overrides under: under alone gives 5, and
     * under plus between gives 10.
     */
    private int getMaxRange(FilterValues filterValues) {
        int maxRange = Integer.MAX_VALUE;

        if (filterValues.isUnder()) {
            maxRange = 5;
        }

        if (filterValues.isBetween()) {
            maxRange = 10;
        }

        if (filterValues.isOver()) {
            maxRange = Integer.MAX_VALUE;
        }

        return maxRange;
    }

    /**
     * Checks run in reverse order to getMaxRange, so under wins: between gives 5 and over gives
     * 10. Under plus over gives 0 here and Integer.MAX_VALUE there, which keeps any episode with a
     * positive length.
     */
    private int getMinRange(FilterValues filterValues) {
        int minRange = 0;

        if (filterValues.isOver()) {
            minRange = 10;
        }

        if (filterValues.isBetween()) {
            minRange = 5;
        }

        if (filterValues.isUnder()) {
            minRange = 0;
        }

        return minRange;
    }

    /**
     * The code cat-all-sessions keeps every episode, sorted by name. Any other category keeps only
     * episodes listed in category.getEpisodes() and orders them by their position there, e.g. ids
     * [b, a] give b then a.
     */
    private List<List<Episode>> loadContentExecution(EpisodeCategory category) {
        session.setSelectedCategory(category);
        // Reset before reading, since updateEpisodes below replaces the session's list with the
        // narrowed one.
        session.resetEpisodes();

        this.isAllCategory =  "cat-all-sessions".equals(category.getCode());

        Stream<Episode> stream =
                Stream.of(session.getEpisodes());

        if (this.isAllCategory) {
            stream = stream.sortBy(Episode::getName);
        } else {
            List<String> episodeIdentifiers = category.getEpisodes();

            stream = stream
                    .filter(episode -> {

                        int index = episodeIdentifiers.indexOf(episode.getId());
                        if (index >= 0) {
                            // Stores the first list position on the episode itself so the
                            // following sortBy can use it; this changes the episode objects taken
                            // from the session.
                            episode.setDisplayOrder(index);
                            return true;
                        } else {
                            return false;
                        }
                    })
                    .sortBy(Episode::getDisplayOrder);
        }
        LanguageUtils langUtils = new LanguageUtils();
        langUtils.setEnabled(!LanguageUtils.isCategoryForLanguage(category.getCode()));

        List<Episode> episodesFiltered = stream.collect(Collectors.toList());
        session.updateEpisodes(episodesFiltered);

        // executeFilter reads session.getEpisodes(), the list just narrowed by updateEpisodes,
        // rather than episodesFiltered.
        if (this.isFiltered) {
            return executeFilter(filterValues);
        } else {
            return createResult(episodesFiltered);
        }
    }

    private boolean needFilterByLength(FilterValues filterValues) {
        return filterValues.isOver() || filterValues.isUnder() || filterValues.isBetween();
    }

    private boolean needFilterByPresenter(List<Presenter> presenters) {
        for (Presenter presenter : presenters) {
            if (presenter.getSelected()) {
                return true;
            }
        }

        return false;
    }

    private boolean needFilterByType(List<PracticeType> types) {
        for (PracticeType type : types) {
            if (type.isSelected()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void filter(FilterValues filterValues) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // Stored before the background run so loadContentExecution can reapply these values on
        // later category changes.
        this.filterValues = filterValues;

        addDisposable(Single.fromCallable(() -> executeFilter(filterValues))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filteredEpisodes -> {
                    if (isViewAttached()) {
                        getView().showEpisodes(filteredEpisodes.get(0));
                        getView().hideLoading();
                    }
                }, AppHelper::reportError));
    }

    @Override
    public FilterValues getFilterValues() {
        return this.filterValues;
    }

    @Override
    public boolean isFiltered() {
        return this.isFiltered;
    }

    @Override
    public void loadContent(EpisodeCategory category) {
        // The title and loading indicator appear at once on the calling thread; the list,
        // loadFinished and hideLoading follow when the background load completes.
        if (isViewAttached()) {
            getView().showTitle(category.getName());
            getView().showLoading();
        }

        addDisposable(Single.fromCallable(() -> loadContentExecution(category))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> {
                    if (isViewAttached()) {
                        getView().showEpisodes(episodes.get(0));
                        getView().loadFinished();
                        getView().hideLoading();
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void selectEpisode(Episode episode) {
        addDisposable(Single.fromCallable(() -> session.selectEpisode(episode))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodeResponseDto -> {
                    // The view hears of the selection only when the session then reports a
                    // non-null getSelectedEpisode2().
                    if (isViewAttached() && session.getSelectedEpisode2() != null)
                        getView().episodeSelected(episode.getId());
                }, AppHelper::reportError));
    }
}
