/*
 * Lets the component inject AudioEqualizerFragment's dependencies into a given instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment;

public interface AudioEqualizerFragment_GeneratedInjector {
    void injectAudioEqualizerFragment(AudioEqualizerFragment fragment);
}
