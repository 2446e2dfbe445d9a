/*
 * Keeps one activity-retained component alive across configuration changes by storing it inside a
 * ViewModel in the activity's ViewModelStore. generatedComponent fetches that ViewModel through a
 * provider whose factory is given this manager and the activity, and caches its component. When
 * the store clears the ViewModel, the component's retained lifecycle is looked up and every
 * registered on-cleared listener is notified on the main thread.
 */
package unnamed;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ActivityComponentManager2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a component fully published
     * by another thread.
     */
    public volatile ActivityRetainedComponentBase component;
    public final Object lock = new Object();
    public final ViewModelProvider viewModelProvider;

    /**
     * Entry point through which the component's ViewModel component builder is obtained.
     */
    public interface ComponentBuilderEntryPoint {
        ViewModelComponentBuilderBase getComponentBuilder();
    }

    public interface RetainedLifecycleProvider {
        ActivityRetainedLifecycle getRetainedLifecycle();
    }

    /**
     * Holds on-cleared listeners in a set, so adding the same listener twice registers it once.
     */
    public static final class CallbackRegistry implements ActivityRetainedLifecycle {
        public final Set<RetainedLifecycle.OnClearedListener> listeners = new HashSet<>();

        @Override
        public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
            listeners.remove(listener);
        }
    }

    public static final class RetainedComponentViewModel extends ViewModel {
        public final ActivityRetainedComponentBase component;

        public RetainedComponentViewModel(ActivityRetainedComponentBase component) {
            this.component = component;
        }

        @Override
        public void onCleared() {
            // The cast requires the component's retained lifecycle to be a CallbackRegistry; any
            // other implementation would fail here with ClassCastException.
            CallbackRegistry registry = (CallbackRegistry) EntryPoints.get(this.component, RetainedLifecycleProvider.class).getRetainedLifecycle();
            Objects.requireNonNull(registry);
            // The main thread is looked up once and cached in a shared field for later checks.
            if (ContextUtils.mainThread == null) {
                ContextUtils.mainThread = Looper.getMainLooper().getThread();
            }
            if (Thread.currentThread() != ContextUtils.mainThread) {
                throw new IllegalStateException("Must be called on the Main thread.");
            }
            // Listeners run in HashSet iteration order, which is not the order they were added.
            for (RetainedLifecycle.OnClearedListener listener : registry.listeners) {
                listener.onCleared();
            }
        }
    }

    public ActivityComponentManager2(ComponentActivity componentActivity) {
        // The provider is built once, and the ViewModel is only created on the first
        // generatedComponent call.
        this.viewModelProvider = new ViewModelProvider(componentActivity.getViewModelStore(), new RetainedComponentViewModelFactory(this, componentActivity));
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once set, and the second stops
        // two threads from both assigning.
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
