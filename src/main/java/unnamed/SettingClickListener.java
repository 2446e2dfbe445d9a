/*
 * Opens the episode settings dialog for the episode selected in the fragment's view model; a click
 * with no selected episode does nothing.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog;

/**
 * The settings button of the episode screen offers edit and delete for the selected episode.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final EpisodeFragment fragment;

    public SettingClickListener(EpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The current value is read at click time, so the dialog targets whatever episode is
        // selected when the tap happens.
        Episode episode = fragment.getViewModel().selectedEpisode.getValue();
        if (episode != null) {
            // Only the episode id goes into the dialog, not the Episode object.
            AppUtilsKt.showDialogInFragmentIfAbsent(fragment, SettingsEpisodeDialog.newInstance(episode.id), "SettingsEpisodeDialog");
        }
    }
}
