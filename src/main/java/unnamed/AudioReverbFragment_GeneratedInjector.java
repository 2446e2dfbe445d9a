/*
 * Lets the component inject AudioReverbFragment's dependencies into a given instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbFragment;

public interface AudioReverbFragment_GeneratedInjector {
    void injectAudioReverbFragment(AudioReverbFragment fragment);
}
