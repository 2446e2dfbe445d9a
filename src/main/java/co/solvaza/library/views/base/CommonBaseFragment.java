/*
 * Base Fragment that inflates a view binding of the given class and registers with the event
 * system until onDestroy. maintainFragmentList maps keys to child fragments that survive state
 * saves. onViewCreated records a LoadingView entry, restores each entry's fragment from saved
 * state and then calls setupViews. onSaveInstanceState stores only fragments that are currently
 * added, under their map keys. The tracking id is a UUID obtained lazily from EventBus.
 */
package co.solvaza.library.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solvaza.library.views.customs.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import unnamed.ContextUtils;
import unnamed.EventBus;
import unnamed.ExtensionsKt;
import unnamed.FragmentEntry;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.Trackable;
import unnamed.TrackingIdProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Base class for Fragments that inflate a view binding and keep their child fragments
 * across saved instance states.
 */
public abstract class CommonBaseFragment<T extends ViewBinding>
        extends Fragment
        implements Trackable, TrackingIdProvider {

    /**
     * Non-null from onCreateView until onDestroyView clears it.
     */
    public T binding;
    /**
     * Filled by FragmentUuidFactory on first use; getTrackingId returns the same value afterwards.
     */
    public final Lazy uuid;
    public final Class<T> bindingClass;
    /**
     * Key to FragmentEntry, whose fragment field is restored in onViewCreated and saved in
     * onSaveInstanceState.
     */
    public HashMap<String, FragmentEntry> maintainFragmentList;

    public CommonBaseFragment(Class<T> clazz) {
        super();
        this.bindingClass = clazz;
        HashMap<String, FragmentEntry> fragmentList = new HashMap<>();
        this.maintainFragmentList = fragmentList;
        this.uuid = ContextUtils.lazy(FragmentUuidFactory.INSTANCE);
    }

    @Override
    public int getTrackingId() {
        return ((Number)this.uuid.getValue()).intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Registration happens on each view creation; onDestroy is where it is undone.
        ExtensionsKt.register(this);

        T inflated = (T) ExtensionsKt.inflateBinding(inflater, bindingClass);
        this.binding = inflated;

        return inflated.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unRegister(this);
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before calling super.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        Set<String> maintain = this.maintainFragmentList.keySet();

        Intrinsics.checkNotNullExpressionValue(maintain,
                "maintainFragmentList.keys");

        Iterable<String> keys = CollectionsKt.toList(maintain);

        // Only fragments that are currently added are saved
        ArrayList<String> addedKeys = new ArrayList<>();
        for (String it : keys) {
            boolean added = false;
            if (maintainFragmentList.get(it) != null) {
                FragmentEntry entry = maintainFragmentList.get(it);
                Fragment fragment = entry == null ? null : entry.fragment;
                added = fragment != null && fragment.isAdded();
            }
            if (added) {
                addedKeys.add(it);
            }
        }

        for (String it : addedKeys) {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            FragmentEntry entry = maintainFragmentList.get(it);
            Fragment fragment = entry == null ? null : entry.fragment;

            // Holds by construction: only keys with a non-null, added fragment reach this loop.
            Intrinsics.checkNotNull(fragment);

            childFragmentManager.putFragment(outState, it, fragment);
        }
    }

    /**
     * Sets up the views once they are created; subclasses override it.
     */
    public void setupViews(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        

        String key = LoadingView.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(key, "LoadingView::class.java.simpleName");
        FragmentLoadingViewFactory creator = FragmentLoadingViewFactory.INSTANCE;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(creator, "creator");

        // Each view creation replaces the LoadingView entry with one that has no fragment; the
        // loop below fills it from saved state if present.
        maintainFragmentList.put(key, new FragmentEntry(null, creator));

        // Iterates over a copy of the keys taken after the LoadingView entry was added.
        Iterator keyIterator = CollectionsKt.toList(maintainFragmentList.keySet()).iterator();

        while(true) {
            String fragmentKey;
            FragmentEntry entry;
            Bundle state;
            // Keys with no entry are skipped. Once the keys run out, setupViews runs and the
            // method returns, so setupViews always comes after restoration.
            do {
                if (!keyIterator.hasNext()) {
                    try {
                        setupViews(savedInstanceState);
                    } catch (Exception e) {
                        ExtensionsKt.logException(e);
                    }

                    return;
                }

                fragmentKey = (String)keyIterator.next();
                entry = (FragmentEntry)this.maintainFragmentList.get(fragmentKey);
            } while(entry == null);

            state = savedInstanceState;
            // No saved state means an empty Bundle, for which getFragment returns null, so the
            // entry ends up with no fragment.
            if (savedInstanceState == null) {
                state = new Bundle();
            }

            entry.fragment = this.getChildFragmentManager().getFragment(state, fragmentKey);
        }
    }
}
