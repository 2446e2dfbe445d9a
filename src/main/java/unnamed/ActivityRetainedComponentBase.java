/*
 * A component that lives as long as the activity's view model store. It hands out the builder for
 * activity components and exposes its retained lifecycle through RetainedLifecycleProvider.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;

/** Survives configuration changes of its activity; builds the activity components. */
public abstract class ActivityRetainedComponentBase implements GeneratedComponent,
        ActivityComponentManager2.RetainedLifecycleProvider {
    public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

    public abstract ActivityComponentBuilderBase activityComponentBuilder();

    /**
     * Bridges the interface method to the abstract accessor that the component implements.
     */
    @Override
    public ActivityRetainedLifecycle getRetainedLifecycle() {
        return activityRetainedLifecycle();
    }
}
