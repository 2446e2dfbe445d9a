/*
 * Declares the method that injects a SettingsFragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment;

public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
