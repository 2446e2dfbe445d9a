/*
 * A view model holding one mutable SharedState reference; FACTORY creates it for a
 * ViewModelProvider.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SharedStateViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // The requested class is ignored; the unchecked cast means asking for any other class
            // fails at the caller.
            return (T) new SharedStateViewModel();
        }
    };
    public SharedState state;
}
