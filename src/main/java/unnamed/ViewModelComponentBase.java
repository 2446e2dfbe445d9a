/*
 * Supplies Hilt's view model factory with the providers of the injected view models. The generated
 * component implements getViewModelMap, and getHiltViewModelMap, which HiltViewModelFactory reads
 * through its entry point, returns that same map.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

/** Gives the providers of the injected view models, keyed by class name. */
public abstract class ViewModelComponentBase implements GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return getViewModelMap();
    }
}
