/*
 * Creates the store screen's view model for ViewModelProvider, over the billing manager given at
 * construction.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the library store screen's StoreViewModel over the given billing manager.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final BillingManager billingManager;

    public ViewModelFactory(Application application, BillingManager billingManager) {
        this.application = application;
        this.billingManager = billingManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is requested, a StoreViewModel comes back. Callers must ask for
        // StoreViewModel or one of its supertypes, or the cast fails where the result is used.
        return (T) new StoreViewModel(this.billingManager);
    }
}
