package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds the component that creates one view model with its SavedStateHandle. */
public interface ViewModelComponentBuilderBase extends ViewModelComponentBuilder {
    /**
     * The overrides narrow the return types so calls keep chaining on this builder.
     */
    @Override
    ViewModelComponentBuilderBase savedStateHandle(SavedStateHandle handle);

    @Override
    ViewModelComponentBuilderBase viewModelLifecycle(ViewModelLifecycle lifecycle);

    /**
     * build returns this app's component type.
     */
    @Override
    ViewModelComponentBase build();
}
