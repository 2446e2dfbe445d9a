/*
 * Lets the component inject AudioTrimFragment's dependencies into a given instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimFragment;

public interface AudioTrimFragment_GeneratedInjector {
    void injectAudioTrimFragment(AudioTrimFragment fragment);
}
