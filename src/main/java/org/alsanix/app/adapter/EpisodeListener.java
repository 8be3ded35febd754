/*
 * Episode cell callbacks: a selection, a premium-status query, and a dismissal hook that does
 * nothing by default.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Episode;

public interface EpisodeListener {

    void onEpisodeSelected(Episode episode);

    boolean hasPremiumSubscription();

    default void onDismissed(){}
}
