/*
 * Lets the component inject AudioEchoFragment's dependencies into an instance.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;

public interface AudioEchoFragment_GeneratedInjector {
    void injectAudioEchoFragment(AudioEchoFragment fragment);
}
