package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lifecycle and saved-state owner whose registry and state controller are created on first access,
 * while the view model store is fixed at construction.
 */
public class FragmentLifecycleOwner implements SavedStateRegistryOwner, ViewModelStoreOwner {
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;
    public final ViewModelStore viewModelStore;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelStore viewModelStore) {
        this.viewModelStore = viewModelStore;
    }

    /**
     * The registry is read without ensureInitialized(), so a getter or ensureInitialized() must
     * have run first.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.checkThread("handleLifecycleEvent");
        lifecycleRegistry.setState(event.getTargetState());
    }

    /**
     * Repeated calls do nothing once the registry exists; the registry and controller are always
     * created together.
     */
    public void ensureInitialized() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = new SavedStateController(this);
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
        return this.savedStateController.savedStateRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }
}
