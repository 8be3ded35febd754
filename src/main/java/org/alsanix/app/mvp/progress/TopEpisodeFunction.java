package org.alsanix.app.mvp.progress;

import g.a.s.e_2;

import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.user.UserResponse;

public final class TopEpisodeFunction implements e_2 {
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
