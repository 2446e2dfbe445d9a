/*
 * Lazily builds the component of one activity and keeps it. The first call asks
 * ActivityComponentManager2 for the retained component, then builds an activity component bound to
 * this activity.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the component of one activity from the retained component that ActivityComponentManager2
 * keeps in the activity's view model store.
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked locking below publishes the finished component to other
     * threads.
     */
    public volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // The first check skips the lock once the component exists.
        if (component == null) {
            synchronized (componentLock) {
                // The second check inside the lock makes two racing threads build only one
                // component.
                if (component == null) {
                    ActivityRetainedComponentBase retained = (ActivityRetainedComponentBase)
                            new ActivityComponentManager2((ComponentActivity) activity).generatedComponent();
                    component = retained.activityComponentBuilder().activity(activity).build();
                }
            }
        }
        return component;
    }
}
