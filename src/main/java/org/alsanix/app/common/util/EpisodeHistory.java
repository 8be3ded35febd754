package org.alsanix.app.common.util;

import android.content.Context;

import com.google.common.collect.j0;
import com.google.common.collect.o1;
import com.google.firebase.crashlytics.c_2;

import d.b.a.b_2;
import d.b.a.g_2;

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
    private Queue<String> recommendations = j0.h(QUEUE_SIZE);
    private Queue<String> recentlyPlayed =  j0.h(QUEUE_SIZE);
    private CommonPreferences preferences;

    private EpisodeHistory(Context context) {
        appContext = context;
        preferences = new CommonPreferences(context);
        loadQueue(recommendations, "LAST_RECOMMENDATIONS");
        loadQueue(recentlyPlayed, "MOST_RECENT");
    }

    private void loadQueue(Queue<String> queue, String key) {
        if (preferences.contains(key)) {
            queue.addAll(Arrays.asList(preferences.getString(key).split(",")));
        }
    }

    public static EpisodeHistory create(Context context) {
        return new EpisodeHistory(context);
    }

    private void saveQueue(Queue<String> queue, String key) {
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
        List<Episode> resolved = g_2.C(episodeIds)
                .w(id -> {
                    List<Episode> eps = g_2.C(all)
                            .g(ep -> {
                                return id.equals(ep.getId());
                            })
                            .c(b_2.f());
                    if (eps.size() <= 0) {
                        c_2.a().c(
                                new Throwable(
                                        String.format("Most recent episode not found. ID: %s", id)));
                    }
                    return eps;
                })
                .g(eps -> eps.size() > 0)
                .w(eps -> eps.get(0))
                .c(b_2.f());

        return reverse ? o1.i(resolved) : resolved;
    }

    public List<Episode> getRecommendations(ContentManager contentManager) {
        return resolveEpisodes(recommendations, false, false, contentManager);
    }

    public List<Episode> getRecentEpisodes(boolean unlockAll, ContentManager contentManager) {
        return resolveEpisodes(recentlyPlayed, true, unlockAll, contentManager);
    }
}
