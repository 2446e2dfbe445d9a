/*
 * Builder of FragmentComponentBase: pass the fragment, then call build.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds the component of one fragment. */
public interface FragmentComponentBuilderBase extends FragmentComponentBuilder {
    /**
     * Returns the builder itself, so the call chains into build.
     */
    @Override
    FragmentComponentBuilderBase fragment(Fragment fragment);

    @Override
    FragmentComponentBase build();
}
