/*
 * Builds the main explore screen: the theme list, three flags for the picks section, and up to two
 * content areas, each a banner or a carousel. loadContent bumps a visit counter, then
 * execLoadContent gathers everything on defaultScheduler into a six-slot Object array. The
 * main-thread subscriber unpacks that array by position, so slot indexes in execLoadContent,
 * loadUpdates and loadContent must stay in step. Areas come from the explore update picked by
 * removeInvalidUpdates and getUpdateToDisplay, and carousel posters are filled with episode,
 * presenter and practice-type details before they reach the view.
 */
package org.alsanix.app.timer;

import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.FavoriteUtils;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.ExploreBanner;
import org.alsanix.app.sbtapi.model.content.ExploreCarouselUpdate;
import org.alsanix.app.sbtapi.model.content.ExploreUpdate;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.content.Variation;

public class ExploreMainPresenterImpl extends BasePresenter<ExploreMainView> implements ExploreMainPresenter {

    public ExploreMainPresenterImpl(Context context) {
        // Passes null for the session manager; nothing in this class uses session.
        super(context, null);
    }

    private Object[] execLoadContent() {
        List<EpisodeCategory> categories = Stream.of(contentManager.getEpisodeCategoriesList())
                .sorted((o1, o2) -> Integer.compare(o1.getPosition(), o2.getPosition()))
                .toList();

        EpisodeCategory category = new EpisodeCategory();
        category.setName(context.getString(R.string.explore_all_themes_item));
        // ExploreFilterPresenterImpl treats this code as the all-sessions category, listing every
        // episode sorted by name.
        category.setCode("cat-all-sessions");
        categories.add(0, category);

        String lastResumeRecommendations = commonRepository.getString("LAST_RECOMMENDATIONS");
        String lastResume = commonRepository.getString("MOST_RECENT");
        // Either stored string being non-empty is enough; null and empty both count as absent.
        boolean hasRecent = ((lastResumeRecommendations != null && lastResumeRecommendations.length() > 0) || (lastResume != null && lastResume.length() > 0));
        boolean hasFavorites = FavoriteUtils.isFavoriteEpisode(favoriteRepository);

        boolean hasDownloads = VideoCacheHolder.hasCachedContent(context, "media-cache");

        // Slots: 0 categories, 1-3 "your picks" flags, 4 and 5 content of area 1 and area 2
        Object[] areas = new Object[6];
        areas[0] = categories;
        areas[1] = hasRecent;
        areas[2] = hasFavorites;
        areas[3] = hasDownloads;

        // Slots 4 and 5 stay null when no update applies, and loadContent then hides those areas.
        loadUpdates(areas);

        return areas;
    }

    /**
     * Order matters: loadPosters takes the first card with a matching id, so activities win over
     * captioned posters, which win over reversed posters.
     */
    private List<ContentCard> getAllPosters() {
        List<ContentCard> posters = new ArrayList<>(this.contentManager.getExploreCarouselActivities());
        posters.addAll(this.contentManager.getExploreCarouselCaptionedPosters());
        posters.addAll(this.contentManager.getExploreCarouselReversedPosters());

        return posters;
    }

    /**
     * Among updates whose trigger date is not after today, returns the first with segment All,
     * else the first Premium, Returning or New in that order, else the first valid one. E.g. valid
     * [Free, New, Premium] yields Premium and [Free, Notifications Enabled] yields Free; with none
     * valid it returns null.
     */
    private ExploreUpdate getUpdateToDisplay(int index, List<ExploreUpdate> updates, Calendar today) {
        int j = index;
        List<ExploreUpdate> validUpdates = getUpdatesByDate(j, updates, today, new ArrayList<>());

        if (validUpdates.size() == 0) {
            return null;
        }

        Optional<ExploreUpdate> updateFiltered = Stream.of(validUpdates).filter(x -> x.getSegment().equals("All")).findFirst();
        if (updateFiltered.isPresent()) {
            return updateFiltered.get();
        } else {
            updateFiltered = Stream.of(validUpdates).filter(x -> x.getSegment().equals("Premium")).findFirst();
            if (updateFiltered.isPresent()) {
                return updateFiltered.get();
            }
            updateFiltered = Stream.of(validUpdates).filter(x -> x.getSegment().equals("Returning")).findFirst();
            if (updateFiltered.isPresent()) {
                return updateFiltered.get();
            }
            updateFiltered = Stream.of(validUpdates).filter(x -> x.getSegment().equals("New")).findFirst();
            if (updateFiltered.isPresent()) {
                return updateFiltered.get();
            }
        }

        return validUpdates.get(0);
    }

    /**
     * Recurses once per update from index to the end, appending each whose trigger date is at or
     * before today to validUpdates, which is both accumulated and returned; stack depth grows with
     * the list length.
     */
    private List<ExploreUpdate> getUpdatesByDate(int index, List<ExploreUpdate> updates, Calendar today, List<ExploreUpdate> validUpdates) {
        if (index == updates.size()) {
            return validUpdates;
        } else {
            ExploreUpdate update = updates.get(index);
            Calendar triggerDate = Calendar.getInstance();
            triggerDate.setTime(DateUtils.parseMinuteDate(update.getTriggerDate()));

            if (!triggerDate.after(today)) {
                validUpdates.add(update);
            }

            return getUpdatesByDate(index + 1, updates, today, validUpdates);
        }
    }

    /**
     * Finds the first episode owning a variation whose id equals the poster's activity id. It
     * copies that variation's presenter details, then the episode's name and icon, onto the
     * poster. Presenter data is loaded inside anyMatch, which stops at the first matching
     * variation of each episode tested; with no match the poster is left as is.
     */
    private void loadActivityData(ContentCard poster) {
        List<Episode> episodes = this.contentManager.getEpisodes();

        Optional<Episode> episodeOpt =
                Stream.of(episodes)
                        .filter(x -> Stream.of(x.getVariations())
                                .anyMatch(
                                        y -> {
                                            boolean haha = y.getId().equals(poster.getActivityId());

                                            if (haha) {
                                                loadPresenterData(poster, y);
                                            }
                                            return haha;
                                        }
                                ))
                        .findFirst();

        if (episodeOpt.isPresent()) {
            Episode episode = episodeOpt.get();
            loadTypeData(poster, episode);
        }
    }

    /**
     * Stores the first banner with the given id in the slot and reports whether one existed, so
     * loadUpdates can try a carousel next.
     */
    private boolean loadBanner(Object[] areas, String bannerId, int arrIndex) {
        List<ExploreBanner> banners = this.contentManager.getExploreBanners();
        Optional<ExploreBanner> banner = Stream.of(banners)
                .filter(x -> x.getId().equals(bannerId))
                .findFirst();

        if (banner.isPresent()) {
            areas[arrIndex] = banner.get();

            return true;
        }

        return false;
    }

    /**
     * Same lookup for carousels; a found carousel gets its posters resolved before it is stored.
     */
    private boolean loadCarousel(Object[] areas, String carouselId, int arrIndex) {
        List<ExploreCarouselUpdate> carousels = this.contentManager.getExploreCarouselUpdates();
        Optional<ExploreCarouselUpdate> carousel = Stream.of(carousels)
                .filter(x -> x.getId().equals(carouselId))
                .findFirst();

        if (carousel.isPresent()) {
            ExploreCarouselUpdate carrousel = carousel.get();
            loadPosters(carrousel);
            areas[arrIndex] = carrousel;

            return true;
        }

        return false;
    }

    /**
     * Turns the carousel's slot ids into cards in slot order, skipping ids with no card, and fills
     * in activity data for cards of type 1. E.g. slots [p1, x, p2] with no card for x give [p1,
     * p2].
     */
    private void loadPosters(ExploreCarouselUpdate carrousel) {
        List<ContentCard> allPosters = getAllPosters();

        List<ContentCard> realSlots = Stream.of(carrousel.getSlots())
                .map(x -> {
                    Optional<ContentCard> posterOpt = Stream.of(allPosters)
                            .filter(y -> x.equals(y.getId()))
                            .findFirst();

                    if (posterOpt.isPresent()) {
                        ContentCard poster = posterOpt.get();
                        if (poster.getType() == 1) {
                            loadActivityData(poster);
                        }
                    }

                    return posterOpt;
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList();

        carrousel.setRealSlots(realSlots);
    }

    /**
     * Presenter ids are matched ignoring case. The length text is always set from the
     * poster_activity_time format, even when no presenter is found.
     */
    private void loadPresenterData(ContentCard poster, Variation activityVariation) {
        List<Presenter> presenters = this.contentManager.getPresenters();

        Optional<Presenter> presenterOpt = Stream.of(presenters)
                .filter(y -> y.getId()
                        .equalsIgnoreCase(
                                activityVariation
                                        .getPresenter()
                        ))
                .findFirst();

        if (presenterOpt.isPresent()) {
            poster.setHeadshot(presenterOpt.get().getHeadshot());
            poster.setHeadShotColor(presenterOpt.get().getHeadshotBackgroundColor());
            poster.setPresenterName(presenterOpt.get().getName());
        }

        poster.setLength(String.format(context.getString(R.string.poster_activity_time), activityVariation.getLength()));
    }

    /**
     * The episode name is always copied; the icon only when the episode's practice type is found.
     */
    private void loadTypeData(ContentCard poster, Episode episode) {
        List<PracticeType> types = this.contentManager.getPracticeTypes();

        Optional<PracticeType> typeOpt = Stream.of(types)
                .filter(x -> x.getId()
                        .equals(
                                episode
                                        .getPracticeType()
                        ))
                .findFirst();

        poster.setEpisodeName(episode.getName());
        if (typeOpt.isPresent()) {
            poster.setActivityIcon(typeOpt.get().getSvgIcon());
        }
    }

    /**
     * Fills slots 4 and 5 from area 1 and area 2 of the chosen update, trying a banner id first
     * and a carousel second. An id matching neither, a null area, or no usable update leaves the
     * slot null.
     */
    private void loadUpdates(Object[] areas) {
        List<ExploreUpdate> updates = this.contentManager.getExploreUpdates();

        if (updates == null || updates.size() == 0) {
            return;
        }

        updates = removeInvalidUpdates(updates);
        ExploreUpdate update = getUpdateToDisplay(0, updates, Calendar.getInstance());

        if (update == null) {
            return;
        }

        if (update.getArea1() != null) {
            if (!loadBanner(areas, update.getArea1(), 4)) {
                loadCarousel(areas, update.getArea1(), 4);
            }
        }

        if (update.getArea2() != null) {
            if (!loadBanner(areas, update.getArea2(), 5)) {
                loadCarousel(areas, update.getArea2(), 5);
            }
        }
    }

    /**
     * A stored DEFAULT_INT counts as no visits, so the first visit stores 1 and each later visit
     * adds 1.
     */
    private void logExploreTabVisit() {
        int previousCounter = commonRepository.getInt("EXPLORE_LOG_COUNTER");
        int counter = previousCounter == CommonPreferences.DEFAULT_INT ? 0 : previousCounter;
        counter += 1;

        commonRepository.putInt("EXPLORE_LOG_COUNTER", counter);
    }

    /**
     * Keeps updates already triggered whose segment fits this user. All always fits, Premium and
     * Free follow the subscription, and the two notification segments follow the
     * NEWS_NOTIFICATIONS flag. New fits within one hour (3,600,000 ms) of USER_CREATED_AT and
     * Returning after that, so an account made 30 minutes ago (diff 1,800,000) keeps New and drops
     * Returning. Any other segment is dropped.
     */
    private List<ExploreUpdate> removeInvalidUpdates(List<ExploreUpdate> updates) {
        String anyActivity = commonRepository.getString("USER_CREATED_AT");
        Date dusernow = new Date();
        Date duserfirst = DateUtils.parseIsoWithMillis(anyActivity);
        long diff = Math.abs(dusernow.getTime() - duserfirst.getTime());
        boolean hasNotifications = commonRepository.getBoolean("NEWS_NOTIFICATIONS");

        List<ExploreUpdate> validUpdates = Stream.of(updates)
                .filter(
                        x -> {
                            Date dServer = DateUtils.parseMinuteDate(x.getTriggerDate());
                            return dServer.getTime() <= dusernow.getTime() &&
                                    (
                                            "All".equals(x.getSegment()) ||
                                                    ("Premium".equals(x.getSegment()) && hasPremiumSubscription()) ||
                                                    ("Free".equals(x.getSegment()) && !hasPremiumSubscription()) ||
                                                    ("Notifications Enabled".equals(x.getSegment()) && hasNotifications) ||
                                                    ("Notifications Not Enabled".equals(x.getSegment()) && !hasNotifications) ||
                                                    ("New".equals(x.getSegment()) && diff <= TimeUnit.HOURS.toMillis(1)) ||
                                                    ("Returning".equals(x.getSegment()) && diff > TimeUnit.HOURS.toMillis(1))
                                    );
                        }
                )
                .toList();

        return validUpdates;
    }

    @Override
    public void loadContent() {
        // initload and the visit count run on the calling thread before the background load
        // starts.
        if (isViewAttached()) {
            getView().initload();
        }
        logExploreTabVisit();

        addDisposable(Single.fromCallable(this::execLoadContent)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    boolean hasRecent = (boolean) result[1];
                    boolean hasFavorites = (boolean) result[2];
                    boolean hasDownloads = (boolean) result[3];
                    List<EpisodeCategory> categories = (List<EpisodeCategory>) result[0];

                    if (isViewAttached()) {
                        getView().showThemes(categories);
                        getView().updateYourPicksSection(hasRecent, hasFavorites, hasDownloads);

                        // instanceof is false for a null slot, so an area with no banner or
                        // carousel is hidden.
                        if (result[4] instanceof ExploreCarouselUpdate) {
                            getView().showCarouselArea1((ExploreCarouselUpdate) result[4]);
                        } else if (result[4] instanceof ExploreBanner) {
                            getView().showBannerArea1((ExploreBanner) result[4]);
                        } else {
                            getView().hideArea1();
                        }

                        if (result[5] instanceof ExploreCarouselUpdate) {
                            getView().showCarouselArea2((ExploreCarouselUpdate) result[5]);
                        } else if (result[5] instanceof ExploreBanner) {
                            getView().showBannerArea2((ExploreBanner) result[5]);
                        } else {
                            getView().hideArea2();
                        }

                        getView().loadFinished(categories);
                    }
                }, AppHelper::reportError));
    }

}
