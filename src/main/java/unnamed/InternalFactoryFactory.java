package unnamed;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Makes the view model factory of a screen: the view models named in keySet are built by the
 * view model component, every other one by the screen's default factory.
 */
public final class InternalFactoryFactory {
    public final Application application;
    public final Set<String> keySet;
    public final ViewModelComponentBuilderBase viewModelComponentBuilder;

    public InternalFactoryFactory(Application application, Set<String> keySet, ViewModelComponentBuilderBase viewModelComponentBuilder) {
        this.application = application;
        this.keySet = keySet;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    /**
     * keySet holds view model class names; delegate builds every view model whose class is not
     * among them.
     */
    public ViewModelProvider.Factory fromActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new HiltViewModelFactory(keySet, delegate, viewModelComponentBuilder);
    }

    /**
     * Follows the same rule as fromActivity.
     */
    public ViewModelProvider.Factory fromFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        return new HiltViewModelFactory(keySet, delegate, viewModelComponentBuilder);
    }
}
