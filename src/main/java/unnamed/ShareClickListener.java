package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog;

import kotlin.Unit;

/**
 * On the episode screen it asks for the export choices of the selected episode; on the episode
 * settings dialog (its cancel text) it closes the dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final EpisodeFragment fragment;
    /**
     * Exactly one of fragment and dialog is set; each constructor sets the other to null.
     */
    public final SettingsEpisodeDialog dialog;

    public ShareClickListener(EpisodeFragment fragment) {
        this.fragment = fragment;
        this.dialog = null;
    }

    public ShareClickListener(SettingsEpisodeDialog dialog) {
        this.fragment = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A non-null fragment selects the episode-screen behaviour; otherwise dialog is the
        // non-null one.
        if (fragment != null) {
            // Unit carries no data; LiveData notifies observers on every setValue, even with the
            // same value.
            fragment.getViewModel().exportToCloudRequest.setValue(Unit.INSTANCE);
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }
}
