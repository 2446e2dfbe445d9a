package com.solrilin.podcastmaker.ui.soundaddition;

import unnamed.DefaultInsetsType;
import unnamed.Function1;
import unnamed.InsetterDsl;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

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
        // Turns on a single default inset flag through the third argument; 251 is the mask telling
        // the defaulted call which other arguments to fill with defaults.
        InsetterDsl.applyDefaults$default(applyInsetter, false, false, true, false, false, false, false, false, DefaultInsetsType.INSTANCE, 251);
        return Unit.INSTANCE;
    }

    public InsetsConfigurator() {
        super(1);
    }
}
