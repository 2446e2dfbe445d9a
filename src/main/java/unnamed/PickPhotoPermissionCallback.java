/*
 * Handles a Boolean activity result for the episode detail screen. On true it launches the
 * activity's cover gallery launcher with an image pick intent. On false it shows a
 * GenericAlertDialog titled with the permission-required string and the choose-photo permission
 * message.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;

public final class PickPhotoPermissionCallback implements ActivityResultCallback<Boolean> {
    public final EpisodeDetailActivity activity;

    @Override
    public final void onActivityResult(Boolean obj) {
        EpisodeDetailActivity episodeDetailActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = EpisodeDetailActivity.DEFAULT_INDEX;
        // The Boolean is unboxed here, so a null result would throw a NullPointerException.
        if (bool) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            episodeDetailActivity.getCoverGalleryLauncher().launch(intent);
            return;
        }
        GenericAlertDialog.Companion companion = GenericAlertDialog.companion;
        String string = episodeDetailActivity.getString(R.string.permission_required);
        String string2 = episodeDetailActivity.getString(R.string.choose_photo_permission_required_message);
        // The dialog is handed to showDialogInActivityIfAbsent under the tag GenericAlertDialog,
        // which the helper receives along with the activity.
        AppUtilsKt.showDialogInActivityIfAbsent(episodeDetailActivity, GenericAlertDialog.Companion.newInstance(companion, string, string2, 0, false, false, 28), "GenericAlertDialog");
    }

    public PickPhotoPermissionCallback(EpisodeDetailActivity episodeDetailActivity) {
        this.activity = episodeDetailActivity;
    }
}
