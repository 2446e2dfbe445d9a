/*
 * Base for centered dialogs that sizes the dialog window every time the fragment starts. The
 * window gets a transparent background, a width that is a fraction of the screen, a wrap-content
 * height and a dimmed backdrop at 0.6.
 */
package com.solrilin.podcastmaker.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import co.solvaza.library.views.base.CommonBaseDialogFragment;

import unnamed.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogFragment<T extends ViewBinding> extends CommonBaseDialogFragment<T> {

    public BaseDialogFragment( Class<T> clazz) {
        super(clazz);
        Intrinsics.checkNotNullParameter(clazz, "clazz");
    }


    public void applyWindowLayout(Window window){

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Landscape uses half the screen width and any other orientation uses 85 percent. For
            // example, a 400dp-wide portrait screen gives 340dp, which is then converted to
            // pixels.
            float widthRatio = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0.5F : 0.85F;
            window.setLayout(ExtensionsKt.dpToPx((int) (this.getResources().getConfiguration().screenWidthDp * widthRatio)), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.6F);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // If there is no dialog, or the dialog has no window, null is passed and the window layout
        // is skipped.
        Window window = dialog == null ? null : dialog.getWindow();
        applyWindowLayout(window);
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
