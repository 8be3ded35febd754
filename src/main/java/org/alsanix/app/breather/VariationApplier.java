package org.alsanix.app.breather;

import d.b.a.h.c_2;

import org.alsanix.app.sbtapi.model.content.Variation;

public final class VariationApplier implements c_2 {
    public final MeditationDetailPresenterImpl presenter;
    public final boolean[] flags;

    public VariationApplier(MeditationDetailPresenterImpl presenter, boolean[] flags) {
        this.presenter = presenter;
        this.flags = flags;
    }

    @Override
    public final Object apply(Object obj) {
        Variation variation = (Variation) obj;
        presenter.applyVariation(flags, variation);
        return variation;
    }
}
