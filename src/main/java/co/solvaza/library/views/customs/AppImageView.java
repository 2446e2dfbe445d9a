/*
 * Tints the image from an optional XML color attribute when the view is inflated. Both
 * constructors pass the attribute set to applyInitColor. That method reads the initColor styleable
 * value, falls back to the transparent color resource, and installs the result as a color filter.
 */
package co.solvaza.library.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ExtensionsKt;
import unnamed.R;

public final class AppImageView extends AppCompatImageView {
    public AppImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        applyInitColor(context, attrs);
    }

    public AppImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        applyInitColor(context, attrs);
    }

    public final void applyInitColor(Context context, AttributeSet attrs) {
        // Views built in code with a null attribute set skip tinting, so no color filter is set.
        if (attrs != null) {
            TypedArray a =
                context.obtainStyledAttributes(
                    attrs, R.styleable.AppImageView, 0, 0);
            try {
                int initColor = a.getColor(R.styleable.AppImageView_initColor,
                    ExtensionsKt.getColorCompat(context, R.color.transparent));
                // SRC_ATOP paints the color only where the drawable already has pixels, so the
                // image keeps its shape and alpha.
                setColorFilter(initColor, PorterDuff.Mode.SRC_ATOP);
            } finally {
                // Recycling in finally releases the TypedArray even if reading the color throws.
                a.recycle();
            }
        }

    }
}
