/*
 * Singleton function passed to applyInsetter. It makes one type call on the receiving InsetterDsl
 * with TypeConfigurer and returns Unit.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import dev.chrisbanes.insetter.InsetterDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.TypeConfigurer;

public final class InsetsConfigurator extends Lambda implements Function1 {
    public static final InsetsConfigurator INSTANCE = new InsetsConfigurator();

    @Override
    public Object invoke(Object receiver) {
        InsetterDsl applyInsetter = (InsetterDsl) receiver;
        // Every flag is left at its default except the third one, the status bars
        applyInsetter.type(false, false, true, false, false, false, false, false, TypeConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }

    public InsetsConfigurator() {
        // 1 is the function's arity, matching the single receiver argument of invoke.
        super(1);
    }
}
