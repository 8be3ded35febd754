/*
 * Reads and updates the user's favourite episodes, which live in FavoriteCache as a
 * FavoriteResponse and on the server behind SbtApi. MeditationSessionManager calls markFavorites
 * when a session starts, to copy the cached flags onto the episode objects. toggleFavorite flips
 * the session's selected episode and sends the change. On success, on the main thread, it updates
 * the episode, the matching cache entry and analytics, then calls back. If the cache holds no
 * data, a toggle changes only the episode object.
 */
package org.alsanix.app.common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.favorite.Data;
import org.alsanix.app.sbtapi.model.favorite.FavoriteDetails;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteUpdateRequest;

/** The user's favourite episodes, kept on the server and in the favourites cache. */
public final class FavoriteUtils {

    /**
     * Tells the caller how toggleFavorite ended, on the main thread: onFinish after the episode
     * and cache are updated, onError after the failure has been reported.
     */
    public interface FavoriteCallback {
        void onError();

        void onFinish();
    }

    private FavoriteUtils() {
    }

    /** Whether the user has any favourite. */
    public static boolean isFavoriteEpisode(FavoriteCache favoriteCache) {
        // A null load or a null data list both mean there are no favourites, so the answer is
        // false rather than an exception.
        FavoriteResponse favorites = favoriteCache.load();
        if (favorites == null || favorites.getData() == null) {
            return false;
        }
        // An entry counts only when its attributes say favourite. toggleFavorite also stores the
        // server's entry when a favourite is switched off, so an entry being present proves
        // nothing.
        for (Data favorite : favorites.getData()) {
            if (favorite.getAttributes().isFavorite()) {
                return true;
            }
        }
        return false;
    }

    /** Flags each episode the cache holds as a favourite. */
    static void markFavorites(List<Episode> episodes, FavoriteCache favoriteCache) {
        // A null cache, a null load or missing data leave every episode's flag as it was.
        FavoriteResponse favorites = favoriteCache == null ? null : favoriteCache.load();
        if (favorites == null || favorites.getData() == null) {
            return;
        }
        // Every episode is checked against every entry. When several entries share one code, the
        // last one in the list decides the flag.
        for (Episode episode : episodes) {
            for (Data favorite : favorites.getData()) {
                if (favorite.getAttributes().getMeditationCode().equals(episode.getCode())) {
                    episode.setFavorite(favorite.getAttributes().isFavorite());
                }
            }
        }
    }

    /** Turns the selected episode's favourite on or off on the server, then in the app. */
    public static Disposable toggleFavorite(MeditationSessionManager session, SbtApi api, FavoriteCache favoriteCache,
                                            OauthTokenCache tokenCache, FavoriteCallback callback, boolean fromUpsell) {
        // Needs a selected episode and a stored OAuth token. The state sent is the inverse of the
        // episode's current flag.
        Episode episode = session.getSelectedEpisode2();
        boolean favorite = !episode.isFavorite();
        FavoriteDetails details = new FavoriteDetails(DateUtils.nowIsoWithMillis(), favorite, episode.getCode(), episode.getName());
        return api.updateFavorites(session.getRequestBody().getUserId(), new FavoriteUpdateRequest(details),
                        tokenCache.load().getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The local flag changes only after the server has accepted the update.
                    episode.setFavorite(favorite);
                    FavoriteResponse favorites = favoriteCache.load();
                    if (favorites != null && favorites.getData() != null && response.getData() != null) {
                        // Replaces any entry for this code with the one the server returned, so
                        // the cache keeps one entry per episode. With no response data the cache
                        // is left untouched.
                        favorites.getData().removeIf(item -> item.getAttributes().getMeditationCode().equals(episode.getCode()));
                        favorites.getData().add(response.getData());
                        favoriteCache.store(favorites);
                    }
                    // Only switching a favourite on is logged; removing one sends no analytics
                    // event.
                    if (favorite) {
                        AnalyticsTracker.getInstance().logFavorited(episode.getName(), episode.getCode(), fromUpsell);
                    }
                    callback.onFinish();
                }, error -> {
                    AppHelper.reportError(error);
                    callback.onError();
                });
    }
}
