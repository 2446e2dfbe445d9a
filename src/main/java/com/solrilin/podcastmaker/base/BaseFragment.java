package com.solrilin.podcastmaker.base;

import co.solvaza.library.views.base.CommonBaseFragment;

import unnamed.Intrinsics;
import unnamed.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends
        CommonBaseFragment<T> {
    public BaseFragment( Class<T> clazz) {
        super(clazz);
        Intrinsics.checkNotNullParameter(clazz, "clazz");
    }
}
