/*
 * Lets the component inject AudioEditLoadingFragment's dependencies into a given instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.AudioEditLoadingFragment;

public interface AudioEditLoadingFragmentInjector {
    void injectAudioEditLoadingFragment(AudioEditLoadingFragment fragment);
}
