/*
 * Receives the answer to the camera permission request for the episode detail screen, and either
 * opens the camera for a new cover or explains the refusal in a dialog.
 */
package unnamed

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCallback
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity

/**
 * With the camera permission the camera takes the new cover; without it a dialog says the
 * permission is required.
 */
class CameraPermissionCallback(
    private val activity: EpisodeDetailActivity,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            // ACTION_IMAGE_CAPTURE with no output location asks the camera app for a small bitmap
            // in the result's extras.
            activity.coverCameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        } else {
            // A refusal ends here with the dialog, and no cover is taken.
            activity.showDialogInActivityIfAbsent(
                GenericAlertDialog.newInstance(
                    activity.getString(R.string.permission_required),
                    activity.getString(R.string.choose_photo_permission_required_message)
                ), "GenericAlertDialog"
            )
        }
    }
}
