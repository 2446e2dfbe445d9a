/*
 * Supplies a lifecycle, a saved-state registry and a view-model store. The lifecycle registry and
 * the saved-state controller start out null and are created on the first call to any getter. The
 * view-model store comes from the constructor. handleLifecycleEvent forwards events to the
 * registry but does not create it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.fragment.app.Fragment;

public class FragmentLifecycleOwner implements SavedStateRegistryOwner, ViewModelStoreOwner {
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;
    public final ViewModelStore viewModelStore;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelStore viewModelStore) {
        this.viewModelStore = viewModelStore;
    }

    /**
     * Needs ensureInitialized or one of the getters to have run first, because lifecycleRegistry
     * starts as null.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    public void ensureInitialized() {
        // Both objects are created under the same null check, so they exist together and are built
        // at most once; the controller is bound to this owner.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = SavedStateRegistryController.create(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }
}
