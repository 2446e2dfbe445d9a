/*
 * Declares the single call that injects dependencies into an EpisodePickerDialog.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerDialog;

public interface EpisodePickerDialog_GeneratedInjector {
    void injectEpisodePickerDialog(EpisodePickerDialog fragment);
}
