/*
 * Builds the retained-component view model for a ComponentActivity through the Hilt-generated
 * application component. create reaches that component through the activity's application. It
 * builds a new retained component from it and wraps it in a RetainedComponentViewModel.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

/** Creates the view model that holds an activity's retained component, built by the application's component. */
public final class RetainedComponentViewModelFactory implements ViewModelProvider.Factory {
    public final ActivityComponentManager2 manager;
    public final ComponentActivity activity;

    public RetainedComponentViewModelFactory(ActivityComponentManager2 manager, ComponentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Both casts throw ClassCastException unless the application is a
        // GeneratedComponentManager whose component is an ApplicationComponentBase.
        ApplicationComponentBase component = (ApplicationComponentBase)
                ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        // modelClass.cast throws unless the requested class is RetainedComponentViewModel or one
        // of its supertypes; each create call builds a fresh component.
        return modelClass.cast(new ActivityComponentManager2.RetainedComponentViewModel(component.retainedComponentBuilder().build()));
    }
}
