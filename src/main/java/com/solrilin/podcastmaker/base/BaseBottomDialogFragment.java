/*
 * Generic bottom-sheet dialog base that inflates a view binding from the class passed to its
 * constructor and then hands the root view to subclasses through initView. onCreateView creates
 * the binding, and getViewBinding throws if it is called before then. Exceptions thrown by
 * initView are logged instead of propagating, so a subclass error leaves the dialog shown.
 */
package com.solrilin.podcastmaker.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrilin.podcastmaker.R;

import unnamed.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public class BaseBottomDialogFragment<T extends ViewBinding> extends BottomSheetDialogFragment {

    public BaseBottomDialogFragment(Class<T> viewBindingClass) {
        super();
        Intrinsics.checkNotNullParameter(viewBindingClass, "viewBindingClass");
        this.viewBindingClass = viewBindingClass;
    }

    public final Class<T> viewBindingClass;
    /**
     * Stays null until onCreateView assigns it.
     */
    public T viewBinding;

    public final T getViewBinding() {
        T binding = this.viewBinding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewbinding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the custom theme sets how the sheet looks.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is inflated from the stored class using only the inflater, without the
        // container, and stored before its root is returned.
        ViewBinding binding = ExtensionsKt.inflateBinding(inflater, this.viewBindingClass);
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.viewBinding = (T) binding;
        return this.getViewBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        try {
            initView(view);
        } catch (Exception e) {
            ExtensionsKt.logException(e);
        }

    }

    /**
     * Empty hook for subclasses, called once the view exists. Exceptions thrown here are caught
     * and logged by onViewCreated.
     */
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
