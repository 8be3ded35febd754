/*
 * Keeps two short, persisted lists of episode IDs: the episodes last recommended and the episodes
 * most recently played. It turns them back into Episode objects on request. Both lists live in
 * size-limited evicting queues. The constructor loads them from CommonPreferences, and each change
 * writes the changed queue back as one comma-joined string. Lookups match each stored ID against
 * the full list from EpisodeUtils and drop IDs that match no episode.
 */
package org.alsanix.app.common.util;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.common.collect.EvictingQueue;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.sbtapi.model.content.Episode;

public class EpisodeHistory {
    private Context appContext;
    private final static int QUEUE_SIZE = 7;
    /**
     * Holds at most QUEUE_SIZE IDs; adding to a full queue evicts the oldest entry from its head.
     */
    private Queue<String> recommendations = EvictingQueue.create(QUEUE_SIZE);
    private Queue<String> recentlyPlayed =  EvictingQueue.create(QUEUE_SIZE);
    private CommonPreferences preferences;

    private EpisodeHistory(Context context) {
        appContext = context;
        preferences = new CommonPreferences(context);
        loadQueue(recommendations, "LAST_RECOMMENDATIONS");
        loadQueue(recentlyPlayed, "MOST_RECENT");
    }

    private void loadQueue(Queue<String> queue, String key) {
        if (preferences.contains(key)) {
            // The stored string is split on commas; if it holds more than seven IDs, only the last
            // seven survive the addAll.
            queue.addAll(Arrays.asList(preferences.getString(key).split(",")));
        }
    }

    public static EpisodeHistory create(Context context) {
        return new EpisodeHistory(context);
    }

    private void saveQueue(Queue<String> queue, String key) {
        // Joins IDs head to tail with commas and no trailing separator, e.g. [a, b, c] becomes
        // "a,b,c", the form loadQueue splits again.
        StringBuilder sb = new StringBuilder();
        for (String val : queue) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(val);
        }
        preferences.putString(key, sb.toString());
    }

    public void recordPlayed(String id) {
        // Removing an existing ID first moves it to the tail instead of storing it twice, so the
        // tail is always the latest play; e.g. [a, b, c] after playing b becomes [a, c, b].
        if (recentlyPlayed.contains(id)) {
            recentlyPlayed.remove(id);
        }
        recentlyPlayed.add(id);

        saveQueue(recentlyPlayed, "MOST_RECENT");
    }

    public void setRecommendations(List<Episode> recommended) {
        recommendations.clear();
        for (Episode ep : recommended) {
            recommendations.add(ep.getId());
            // Stops at seven so the first seven recommendations are kept; without the break the
            // evicting queue would keep the last seven instead.
            if (recommendations.size() == QUEUE_SIZE) {
                break;
            }
        }
        saveQueue(recommendations, "LAST_RECOMMENDATIONS");
    }

    public List<Episode> resolveEpisodes(Queue<String> episodeIds,
                                         boolean reverse,
                                         boolean unlockAll,
                                         ContentManager contentManager) {
        List<Episode> all = EpisodeUtils.buildEpisodeList( appContext, unlockAll, contentManager);
        List<Episode> resolved = Stream.of(episodeIds)
                .map(id -> {
                    // Each ID is matched by equality against the full list; a miss is reported as
                    // a non-fatal Crashlytics exception and filtered out below, and only the first
                    // match is kept when several share an ID.
                    List<Episode> eps = Stream.of(all)
                            .filter(ep -> {
                                return id.equals(ep.getId());
                            })
                            .collect(Collectors.toList());
                    if (eps.size() <= 0) {
                        FirebaseCrashlytics.getInstance().recordException(
                                new Throwable(
                                        String.format("Most recent episode not found. ID: %s", id)));
                    }
                    return eps;
                })
                .filter(eps -> eps.size() > 0)
                .map(eps -> eps.get(0))
                .collect(Collectors.toList());

        return reverse ? Lists.reverse(resolved) : resolved;
    }

    public List<Episode> getRecommendations(ContentManager contentManager) {
        // Recommendations keep queue order and always resolve with unlockAll false.
        return resolveEpisodes(recommendations, false, false, contentManager);
    }

    public List<Episode> getRecentEpisodes(boolean unlockAll, ContentManager contentManager) {
        // Reversed so the most recently played episode, the queue's tail, comes first.
        return resolveEpisodes(recentlyPlayed, true, unlockAll, contentManager);
    }
}
