package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * Glide lifecycle that starts each listener as soon as it is added. Removing a listener does
 * nothing.
 */
public class StartObserver implements Lifecycle {
    @Override
    public void addListener(LifecycleListener startable) {
        startable.onStart();
    }

    @Override
    public void removeListener(LifecycleListener startable) {
    }
}
