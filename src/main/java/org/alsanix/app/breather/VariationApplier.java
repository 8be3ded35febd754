/*
 * Adapts the presenter's keepSelectedVariation to a stream Function: each Variation is passed
 * along with the shared flags array, then returned unchanged, so it can sit inside a mapping step.
 */
package org.alsanix.app.breather;

import com.annimon.stream.function.Function;

import org.alsanix.app.sbtapi.model.content.Variation;

public final class VariationApplier implements Function<Variation, Variation> {
    public final MeditationDetailPresenterImpl presenter;
    public final boolean[] flags;

    public VariationApplier(MeditationDetailPresenterImpl presenter, boolean[] flags) {
        this.presenter = presenter;
        this.flags = flags;
    }

    @Override
    public final Variation apply(Variation variation) {
        presenter.keepSelectedVariation(flags, variation);
        return variation;
    }
}
