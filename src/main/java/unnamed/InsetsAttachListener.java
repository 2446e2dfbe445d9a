/*
 * Requests window insets again each time a view is attached, so that insets are dispatched to it;
 * detaching does nothing beyond the null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class InsetsAttachListener implements android.view.View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
