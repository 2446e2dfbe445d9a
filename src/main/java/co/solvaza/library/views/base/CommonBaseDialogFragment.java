/*
 * Base DialogFragment that inflates a view binding of the class given to the constructor and
 * registers with the event system while the fragment exists. In onCreate it applies a translucent
 * no-title style and records a LoadingView entry in maintainFragmentList. It then restores each
 * entry's child fragment from the saved state through the child FragmentManager.
 * onSaveInstanceState writes back, under the same keys, only the fragments that are currently
 * added. The tracking id comes lazily from an EventBus UUID, and subclasses fill the view in
 * setupViews.
 */
package co.solvaza.library.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.solvaza.library.views.customs.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import unnamed.ExtensionsKt;
import unnamed.FragmentEntry;
import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ContextUtils;
import unnamed.EventBus;
import unnamed.TrackingIdProvider;
import unnamed.Trackable;
import androidx.viewbinding.ViewBinding;

/**
 * Base class for DialogFragment for setting-up processing when the dialog is created.
 */
public abstract class CommonBaseDialogFragment<T extends ViewBinding> extends DialogFragment implements Trackable, TrackingIdProvider {
    /**
     * Filled by DialogUuidFactory on the first getTrackingId call and fixed for this instance from
     * then on.
     */
    public final Lazy uuid;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public T binding;
    public final Class<T> viewBindingClass;
    /**
     * Set to true in the constructor; subclasses can change the effect by overriding
     * isTranslucent.
     */
    public final boolean translucent;
    /**
     * Maps a key to a FragmentEntry holding the child fragment (possibly null) and the creator
     * that builds it.
     */
    public HashMap<String, FragmentEntry> maintainFragmentList;

    public CommonBaseDialogFragment(Class<T> viewBindingClass) {
        this.viewBindingClass = viewBindingClass;
        this.translucent = true;
        this.maintainFragmentList = new HashMap<String, FragmentEntry>();
        this.uuid = ContextUtils.lazy(DialogUuidFactory.INSTANCE);
    }

    @Override
    public int getTrackingId() {
        // The lazy value is held as Object, so it is read through Number to get the int id.
        return ((Number) this.uuid.getValue()).intValue();
    }

    public boolean isTranslucent() {
        return this.translucent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isTranslucent()) {
            // Style 0 is DialogFragment.STYLE_NORMAL. setStyle must run here, before the dialog is
            // created, to take effect.
            this.setStyle(0, android.R.style.Theme_Translucent_NoTitleBar);
        }
        String key = LoadingView.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(key, "LoadingView::class.java.simpleName");
        DialogLoadingViewFactory creator = DialogLoadingViewFactory.INSTANCE;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(creator, "creator");
        // Replaces any entry under the same key with one that has no fragment yet, so each
        // onCreate starts from a fresh entry.
        maintainFragmentList.put(key, new FragmentEntry(null, creator));

        Set<String> maintain = maintainFragmentList.keySet();
        Intrinsics.checkNotNullExpressionValue(maintain, "maintainFragmentList.keys");

        // Restore the maintained child fragments from the saved state
        List<String> keys = CollectionsKt.toList(maintain);
        for (String key2 : keys) {
            FragmentEntry fragmentEntry = this.maintainFragmentList.get(key2);
            if (fragmentEntry == null) continue;
            // With no saved state an empty Bundle is used. getFragment then finds no key and
            // returns null, leaving the entry's fragment null.
            Bundle bdl = savedInstanceState;
            if (bdl == null) {
                bdl = new Bundle();
            }
            fragmentEntry.fragment = this.getChildFragmentManager().getFragment(bdl, key2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Registers with the event system before inflating; onDestroy unregisters.
        ExtensionsKt.register(this);
        // The cast is unchecked; inflateBinding is given the binding class and its result is
        // treated as T.
        this.binding = (T) ExtensionsKt.inflateBinding(inflater, viewBindingClass);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unRegister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept reachable until the
        // fragment itself is destroyed.
        this.binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        Set<String> keySet = maintainFragmentList.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "maintainFragmentList.keys");

        Iterable<String> keys = CollectionsKt.toList(keySet);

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

            // This check cannot fail, because the first loop kept only keys whose fragment is
            // non-null and added.
            Intrinsics.checkNotNull(fragment);

            // Stored under the map key, which is the same key onCreate passes to getFragment on
            // restore.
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
        // Errors thrown by a subclass's setupViews are logged and do not propagate out of
        // onViewCreated.
        try {
            setupViews(savedInstanceState);
        } catch (Exception e) {
            ExtensionsKt.logException(e);
        }

    }
}
