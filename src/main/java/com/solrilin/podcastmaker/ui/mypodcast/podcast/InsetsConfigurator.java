package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import unnamed.Function1;
import unnamed.InsetsBuilder;
import unnamed.InsetsListener;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Stateless inset setup shared through INSTANCE, applied to the title view.
 */
public final class InsetsConfigurator extends Lambda implements Function1 {
    public static final InsetsConfigurator INSTANCE = new InsetsConfigurator();

    @Override
    public Object invoke(Object receiver) {
        InsetsBuilder applyInsetter = (InsetsBuilder) receiver;
        // Mask 251 leaves every flag at its default except the third one
        InsetsBuilder.type(applyInsetter, false, false, true, false, false, false, false, false, InsetsListener.INSTANCE, 251);
        return Unit.INSTANCE;
    }

    public InsetsConfigurator() {
        super(1);
    }
}
