/*
 * Fragment base for this app that only passes its view-binding class to the library's common
 * fragment and checks that the class is not null.
 */
package com.solrilin.podcastmaker.base;

import co.solvaza.library.views.base.CommonBaseFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends
        CommonBaseFragment<T> {
    public BaseFragment( Class<T> clazz) {
        super(clazz);
        Intrinsics.checkNotNullParameter(clazz, "clazz");
    }
}
