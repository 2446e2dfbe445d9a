/*
 * Cancel button of the no-episode dialog. It dismisses with state loss allowed, so the dismissal
 * also goes through after the host has saved its state.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.record.tabs.library.NoEpisodeFoundDialog;

public final class NoEpisodeCancelListener implements View.OnClickListener {
    public final NoEpisodeFoundDialog dialog;

    public NoEpisodeCancelListener(NoEpisodeFoundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
