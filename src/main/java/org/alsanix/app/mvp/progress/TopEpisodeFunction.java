/*
 * Adapts ProgressPresenterImpl.resolveTopEpisode to an RxJava map step and shares the one-element
 * episode array with the subscriber that reads it.
 */
package org.alsanix.app.mvp.progress;

import io.reactivex.functions.Function;

import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.user.UserResponse;

public final class TopEpisodeFunction implements Function<Object, Object> {
    public final ProgressPresenterImpl presenter;
    public final Episode[] episodes;

    public TopEpisodeFunction(ProgressPresenterImpl presenter, Episode[] episodes) {
        this.presenter = presenter;
        this.episodes = episodes;
    }

    @Override
    public final Object apply(Object response) {
        return this.presenter.resolveTopEpisode(this.episodes, (UserResponse)response);
    }
}
