package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;
import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment;

/**
 * The back button of the episode screen goes back to the podcast; the go-premium button of the
 * settings screen opens the direct store.
 */
public final class BackClickListener implements View.OnClickListener {
    public final EpisodeFragment fragment;
    public final SettingsFragment settingsFragment;

    public BackClickListener(EpisodeFragment fragment) {
        this.fragment = fragment;
        this.settingsFragment = null;
    }

    public BackClickListener(SettingsFragment settingsFragment) {
        this.fragment = null;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each constructor sets exactly one fragment; the settings fragment is checked first.
        if (settingsFragment != null) {
            // DS_BANNER tags where the store was opened from.
            AppUtilsKt.startDirectStoreOne$default(settingsFragment.requireActivity(), false, false, "DS_BANNER", null, 8);
            return;
        }
        fragment.navigateBack();
    }
}
