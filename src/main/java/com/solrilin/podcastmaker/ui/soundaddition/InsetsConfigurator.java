package com.solrilin.podcastmaker.ui.soundaddition;

import dev.chrisbanes.insetter.InsetterDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TypeConfigurer;

/**
 * Insetter configuration applied to the toolbar of the sound addition screen.
 */
public final class InsetsConfigurator extends Lambda implements Function1 {
    /**
     * Stateless, so a single shared instance is reused for every toolbar.
     */
    public static final InsetsConfigurator INSTANCE = new InsetsConfigurator();

    @Override
    public Object invoke(Object o) {
        InsetterDsl applyInsetter = (InsetterDsl) o;
        Intrinsics.checkNotNullParameter(applyInsetter, "$this$applyInsetter");
        // Turns on a single inset type through the third argument: the status bars.
        applyInsetter.type(false, false, true, false, false, false, false, false, TypeConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }

    public InsetsConfigurator() {
        super(1);
    }
}
