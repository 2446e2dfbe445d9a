/*
 * Lets the DI component inject StartRecordFragment's members.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.startrecord.StartRecordFragment;

public interface StartRecordFragment_GeneratedInjector {
    void injectStartRecordFragment(StartRecordFragment fragment);
}
