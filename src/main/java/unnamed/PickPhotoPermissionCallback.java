package unnamed;

import android.content.Intent;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;

public final class PickPhotoPermissionCallback implements ResultCallback {
    public final EpisodeDetailActivity activity;

    @Override
    public final void onResult(Object obj) {
        EpisodeDetailActivity episodeDetailActivity = this.activity;
        // The result is a permission grant, and unboxing a null result throws.
        Boolean bool = (Boolean) obj;
        int i = EpisodeDetailActivity.NO_EPISODE_ID;
        if (bool) {
            // When granted, the system picker is opened for image types.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            episodeDetailActivity.pickImageLauncher.launch(intent, null);
            return;
        }
        GenericAlertDialog.Companion companion = GenericAlertDialog.Companion;
        String string = episodeDetailActivity.getString(R.string.permission_required);
        String string2 = episodeDetailActivity.getString(R.string.choose_photo_permission_required_message);
        // When denied, a dialog states that the photo permission is required.
        AppUtilsKt.showDialog(episodeDetailActivity, GenericAlertDialog.Companion.newInstance$default(companion, string, string2, 0, false, false, 28), "GenericAlertDialog");
    }

    public PickPhotoPermissionCallback(EpisodeDetailActivity episodeDetailActivity) {
        this.activity = episodeDetailActivity;
    }
}
