package org.alsanix.app.common;

import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.content.ContentManager;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeType;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

/** The catalogue's episodes as the lists show them. */
public final class EpisodeUtils {

    private EpisodeUtils() {
    }

    /**
     * Every episode of the catalogue with its practice type; the breathing exercise and the
     * timer (which open their own screens) only when {@code unlockAll}.
     */
    public static List<Episode> buildEpisodeList(Context context, boolean unlockAll, ContentManager contentManager) {
        List<Episode> episodes = new ArrayList<>();
        for (Episode episode : contentManager.getEpisodes()) {
            // The breather and timer codes are left out unless unlockAll is set.
            boolean special = Episode.BREATHER_CODE.equals(episode.getCode()) || Episode.TIMER_CODE.equals(episode.getCode());
            if (special && !unlockAll) {
                continue;
            }
            // If several practice types share the id, the last one wins. With no match, the
            // episode keeps whatever type object it had. The catalogue's own episode objects are
            // changed in place.
            for (PracticeType practiceType : contentManager.getPracticeTypes()) {
                if (practiceType.getId().equals(episode.getPracticeType())) {
                    episode.setTypeObject(practiceType);
                }
            }
            episodes.add(episode);
        }
        return episodes;
    }

    /** Reloads the session's episodes when it began on the breather or timer screen. */
    public static void refreshEpisodeList(boolean loadAll, Context context, MeditationSessionManager session,
                                          ContentManager contentManager) {
        if (loadAll) {
            // This always builds with unlockAll false, so the reloaded list never holds the
            // breather or the timer.
            session.updateEpisodes(buildEpisodeList(context, false, contentManager));
        }
    }

    /** The name of the episode type (audio, video...) as the detail screen shows it. */
    public static String episodeDetailTypeName(String type, Context context, ContentManager contentManager) {
        for (EpisodeType episodeType : contentManager.getEpisodeTypes()) {
            // Matches on either the id or the code, and the first match wins. An unknown type
            // comes back as it was given.
            if (episodeType.getId().equals(type) || episodeType.getCode().equals(type)) {
                return episodeType.getName();
            }
        }
        return type;
    }

    public static Optional<Presenter> findContentById(String presenterId, ContentManager contentManager) {
        // A null id gives an empty result without asking the content manager.
        return Optional.ofNullable(presenterId == null ? null : contentManager.getPresenterById(presenterId));
    }

    public static boolean isAudioEpisode(Episode episode) {
        return Episode.MediaType.fromString(episode.getEpisodeType()) == Episode.MediaType.AUDIO;
    }

    /** The presenters of the episodes' variations the user can play. */
    public static List<Presenter> filterContent(List<Presenter> presenters, List<Episode> episodes, boolean premium) {
        // A presenter stays if at least one variation of any episode names it and may be played:
        // any variation when premium, otherwise only the non-premium ones. Episodes without
        // variations are skipped. Presenters keep their input order.
        return Stream.of(presenters)
                .filter(presenter -> Stream.of(episodes)
                        .filter(episode -> episode.getVariations() != null)
                        .flatMap(episode -> Stream.of(episode.getVariations()))
                        .anyMatch(variation -> presenter.getId().equals(variation.getPresenter())
                                && (premium || !variation.getIsPremium())))
                .toList();
    }
}
