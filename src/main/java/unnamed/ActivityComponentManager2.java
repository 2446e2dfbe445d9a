package unnamed;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the component in a ViewModel tied to the activity's ViewModelStore, so the same component
 * survives configuration changes.
 */
public final class ActivityComponentManager2 implements GeneratedComponent {
    public volatile RetainedComponent component;
    public final Object lock = new Object();
    public final ViewModelHost viewModelProvider;

    public interface ComponentBuilderEntryPoint {
        ViewModelComponentBuilderBase getComponentBuilder();
    }

    public interface RetainedLifecycleProvider {
        LifecycleProvider getRetainedLifecycle();
    }

    public static final class CallbackRegistry implements LifecycleProvider {
        public final Set<LifecycleProvider.Listener> listeners = new HashSet<>();
    }

    /**
     * Owns the retained component. onCleared runs once when the store is cleared for good.
     */
    public static final class RetainedComponentViewModel extends ViewModelBase {
        public final RetainedComponent component;

        public RetainedComponentViewModel(RetainedComponent component) {
            this.component = component;
        }

        @Override
        public void onCleared() {
            CallbackRegistry registry = (CallbackRegistry) ContextUtils.getEntryPoint(this.component, RetainedLifecycleProvider.class).getRetainedLifecycle();
            Objects.requireNonNull(registry);
            if (ContextUtils.mainThread == null) {
                ContextUtils.mainThread = Looper.getMainLooper().getThread();
            }
            // The listeners must be notified on the main thread; any other thread throws.
            if (Thread.currentThread() != ContextUtils.mainThread) {
                throw new IllegalStateException("Must be called on the Main thread.");
            }
            for (LifecycleProvider.Listener listener : registry.listeners) {
                listener.onCleared();
            }
        }
    }

    public ActivityComponentManager2(ComponentActivity componentActivity) {
        this.viewModelProvider = new ViewModelHost(componentActivity.getViewModelStore(), new RetainedComponentViewModelFactory(this, componentActivity));
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unsynchronized first read see a
        // fully set component, and the lock ensures only one lookup.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.viewModelProvider.get(RetainedComponentViewModel.class).component;
                }
            }
        }
        return this.component;
    }
}
