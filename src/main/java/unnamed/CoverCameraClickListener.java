package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.ChangeCoverDialog;

/**
 * Takes the new cover from the camera: the host does it, then the dialog closes.
 */
public final class CoverCameraClickListener implements View.OnClickListener {
    public final ChangeCoverDialog dialog;

    public CoverCameraClickListener(ChangeCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        dialog.dismissAllowingStateLoss();
        // A host that isn't a CoverPickListener, or no host at all, only closes the dialog.
        if (activity instanceof ChangeCoverDialog.CoverPickListener) {
            ((ChangeCoverDialog.CoverPickListener) activity).onCameraChosen();
        }
    }
}
