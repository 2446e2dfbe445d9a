/*
 * Navigation host fragment that only adds a non-null check on the view before the standard
 * view-created handling runs.
 */
package com.solrilin.podcastmaker.base;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public class BaseNavHostFragment extends NavHostFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
