/*
 * A fragment with no view logic of its own that exposes an OnBoardViewModel taken from its host
 * activity's ViewModelStore. It therefore shares the instance that the activity, and any other
 * fragment using that store, already sees.
 */
package com.solrilin.podcastmaker.ui.onboarding;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import co.solvaza.library.views.base.CommonBaseFragment;

import com.solrilin.podcastmaker.databinding.FragmentOnboardContainerBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class OnBoardContainerFragment extends CommonBaseFragment<FragmentOnboardContainerBinding> {
    /**
     * The view model is created on first access, not in the constructor. Each producer calls
     * requireActivity, which throws IllegalStateException if the fragment is not attached at that
     * moment.
     */
    public final Lazy viewModel$delegate;

    public OnBoardContainerFragment() {
        super(FragmentOnboardContainerBinding.class);
        // The view model is shared with the hosting activity
        Function0 storeProducer = new Function0() {
            @Override
            public Object invoke() {
                return requireActivity().getViewModelStore();
            }
        };
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                ComponentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return activity.getDefaultViewModelProviderFactory();
            }
        };
        Function0 extrasProducer = new Function0() {
            @Override
            public Object invoke() {
                return requireActivity().getDefaultViewModelCreationExtras();
            }
        };
        // The producers are passed in the order store, extras, factory, which matches the
        // parameter order of createViewModelLazy.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnBoardViewModel.class), storeProducer, extrasProducer, factoryProducer);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    }
}
