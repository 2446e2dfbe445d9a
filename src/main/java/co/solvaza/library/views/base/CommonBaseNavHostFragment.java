/*
 * NavHostFragment subclass whose onViewCreated checks that the view is non-null and otherwise
 * defers to the superclass.
 */
package co.solvaza.library.views.base;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public class CommonBaseNavHostFragment extends NavHostFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
