/*
 * Supplies the host activity's ViewModelStore to a view-model lazy, so view models obtained
 * through it are shared at activity scope. requireActivity throws if the fragment is detached when
 * invoke runs.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        FragmentActivity requireActivity = this.fragment.requireActivity();
        return requireActivity.getViewModelStore();
    }

    public OwnerStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
