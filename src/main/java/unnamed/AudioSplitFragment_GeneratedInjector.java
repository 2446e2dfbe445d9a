/*
 * Lets the component inject AudioSplitFragment's dependencies into a given instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitFragment;

public interface AudioSplitFragment_GeneratedInjector {
    void injectAudioSplitFragment(AudioSplitFragment fragment);
}
