package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Anything that can hand out an AndroidX Lifecycle through getLifecycle.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
