/*
 * Declares the method that injects a SettingSoundDialogFragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;

public interface SettingSoundDialogFragmentComponent {
    void injectSettingSoundDialogFragment(SettingSoundDialogFragment fragment);
}
