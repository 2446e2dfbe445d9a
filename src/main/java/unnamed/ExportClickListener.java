/*
 * Click handler that exports one episode to the chosen cloud. It chains two WorkManager jobs,
 * compiling the episode first and then uploading the result into a folder built from the view
 * model's selected files. It then logs an ad event named after the cloud, shows the ad and closes
 * the activity.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesActivity;
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel;
import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker;
import com.solrilin.podcastmaker.worker.UploadFileWorker;

import java.util.HashMap;
import java.util.Objects;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkRequest;

import com.solrilin.podcastmaker.management.clouds.CloudFile;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExportClickListener implements View.OnClickListener {
    public final long $episodeId;
    public final String $episodeName;
    public final CloudProvider $cloudType;
    public final CloudFilesActivity this$0;

    public ExportClickListener(CloudFilesActivity cloudFilesActivity, long episodeId, String episodeName, CloudProvider cloudType) {
        this.this$0 = cloudFilesActivity;
        this.$episodeId = episodeId;
        this.$episodeName = episodeName;
        this.$cloudType = cloudType;
    }

    @Override
    public final void onClick(View view) {
        CloudFilesActivity activity = this.this$0;
        long episodeId = this.$episodeId;
        String episodeName = this.$episodeName;
        CloudProvider cloudType = this.$cloudType;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(episodeName, "$episodeName");
        Intrinsics.checkNotNullParameter(cloudType, "$cloudType");
        CloudFilesViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(episodeName, "episodeName");
        Intrinsics.checkNotNullParameter(cloudType, "cloudType");
        // Input for the compile job: the episode to build, flagged to run in the foreground.
        HashMap<String, Object> compileInput = new HashMap<>();
        compileInput.put("KEY_EPISODE_ID", episodeId);
        compileInput.put("KEY_IS_FOREGROUND", Boolean.TRUE);
        OneTimeWorkRequest.Builder compileBuilder = new OneTimeWorkRequest.Builder(EpisodeCompilationWorker.class);
        Data compileData = new Data.Builder().putAll(compileInput).build();
        compileBuilder.setInputData(compileData);
        WorkRequest compileRequest = compileBuilder.build();
        Intrinsics.checkNotNullExpressionValue(compileRequest, "OneTimeWorkRequestBuilde\u2026d())\n            .build()");
        OneTimeWorkRequest compileWork = (OneTimeWorkRequest) compileRequest;
        // Starting the chain with the compile job and adding the upload through then makes the
        // upload wait until compilation succeeds.
        WorkContinuation chain = viewModel.workManager.beginWith(compileWork);
        // Google Drive uses the last folder's path; other clouds join the folders with "/" and drop spaces
        String folder = !viewModel.selectedFiles.isEmpty()
                ? cloudType == CloudProvider.GOOGLEDRIVE ? CollectionsKt.last(viewModel.selectedFiles).getPath()
                : Intrinsics.stringPlus("/", StringsKt.replace(CollectionsKt.joinToString(viewModel.selectedFiles, "/", "", "", -1, "...", FolderPathTransform.INSTANCE), " ", "", false)) : "";
        HashMap<String, Object> uploadInput = new HashMap<>();
        uploadInput.put("ARG_FOLDER", folder);
        uploadInput.put("ARG_FILE_NAME", episodeName);
        // The cloud is passed by enum name, so the upload worker must read it back by that same
        // name.
        uploadInput.put("ARG_CLOUD_CATEGORY", cloudType.name());
        OneTimeWorkRequest.Builder uploadBuilder = new OneTimeWorkRequest.Builder(UploadFileWorker.class);
        Data uploadData = new Data.Builder().putAll(uploadInput).build();
        uploadBuilder.setInputData(uploadData);
        WorkRequest uploadRequest = uploadBuilder.build();
        Intrinsics.checkNotNullExpressionValue(uploadRequest, "OneTimeWorkRequestBuilde\u2026d())\n            .build()");
        chain.then((OneTimeWorkRequest) uploadRequest).enqueue();
        // Enum positions 0, 1 and 2 select the Google Drive, Dropbox and local event names; any
        // other position throws NoWhenBranchMatchedException after the work has already been
        // enqueued.
        int ordinal = cloudType.ordinal();
        String eventName;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                eventName = "export_local";
            } else {
                eventName = "export_dropbox";
            }
        } else {
            eventName = "export_google_drive";
        }
        // adsManager must be assigned before any click; otherwise this throws
        // UninitializedPropertyAccessException and the activity stays open.
        AdsConfig adsManager = activity.adsManager;
        if (adsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
            throw null;
        }
        AdsConfig.showAd(adsManager, activity, eventName, true, null, null, 24, null);
        // Finishing is safe for the export because the enqueued work runs under WorkManager, apart
        // from this activity.
        activity.finish();
    }
}
