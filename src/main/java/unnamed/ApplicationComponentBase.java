package unnamed;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The application's component: injects the application and builds the per-screen components. */
public abstract class ApplicationComponentBase implements GeneratedComponent, ApplicationComponent2,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * ServiceComponentManager builds each service's component through this.
     */
    @Override
    public abstract ServiceComponentBuilderBase serviceComponentBuilder();

    /**
     * Builder for components that outlive an activity's configuration changes.
     */
    public abstract ActivityRetainedComponentBuilderBase retainedComponentBuilder();
}
