/*
 * Hilt injector entry for LibraryFragment, implemented by the fragment component.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryFragment;

public interface LibraryFragment_GeneratedInjector {
    void injectLibraryFragment(LibraryFragment fragment);
}
