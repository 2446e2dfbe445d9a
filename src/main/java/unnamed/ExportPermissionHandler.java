/*
 * Handles the result of a multi-permission request that the podcast fragment makes before an
 * export. When the result map is non-empty and every entry is granted, it pauses playback through
 * the hosting MainActivity if there is one. It then asks the user where to save. On API 30 and up
 * this is a create-document picker titled from the pending export's base name plus ".m4a"; below
 * that it is a folder-tree picker. A denial or an empty map instead shows a permission-required
 * alert dialog through showDialogInFragmentIfAbsent.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog;
import com.solrilin.podcastmaker.ui.main.MainActivity;
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ExportPermissionHandler implements ActivityResultCallback<Map<String, Boolean>> {

    public final MainPodcastFragment fragment;

    @Override
    public final void onActivityResult(Map<String, Boolean> obj) {
        MainPodcastFragment this$0 =  this.fragment;
        Map it = obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "permissions");
        // Stays true only when no requested permission was denied
        boolean z2 = true;
        // An empty map skips the loop and leaves z2 true, which is why the condition below also
        // tests for emptiness.
        if (!(it.isEmpty())) {
            Iterator iterator = it.entrySet().iterator();
            while (iterator.hasNext()) {
                Object value = ((Map.Entry) iterator.next()).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                if (!(Boolean) value) {
                    z2 = false;
                    break;
                }
            }
        }
        // Both conditions are needed, so an empty result goes to the dialog branch instead of
        // launching a picker.
        if (z2 && (!it.isEmpty())) {
            FragmentActivity hostingActivity = this$0.getActivity();
            // A null activity or a host of any other type yields null here, so playback is paused
            // only inside MainActivity.
            MainActivity mainActivity = (hostingActivity instanceof MainActivity) ? (MainActivity) hostingActivity : null;
            if (mainActivity != null) {
                mainActivity.pausePlayback(true);
            }
            // API level 30 is Android 11. From that level on, the user creates a single file
            // through the document picker instead of choosing a folder.
            if (Build.VERSION.SDK_INT >= 30) {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ExportOptions exportOptions = this$0.getViewModel().pendingExport.getValue();
                // Without pending export options no file name can be built, so a generic error is
                // shown and no picker is launched.
                if (exportOptions == null) {
                    String string = this$0.getString(R.string.generic_error_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.generic_error_message)");
                    this$0.showError(string);
                } else {
                    // For example, a base name of episode1 gives the suggested title episode1.m4a.
                    intent.putExtra(Intent.EXTRA_TITLE, Intrinsics.stringPlus(exportOptions.baseName, ".m4a"));
                    this$0.getSettingsLauncher().launch(intent);
                }
            } else {
                Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Requests both read and write grants on the folder tree the user picks.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                this$0.getExportFolderLauncher().launch(intent2);
            }
        } else {
            String string = this$0.getString(R.string.permission_required);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_required)");
            String string1 = this$0.getString(R.string.export_local_permission_required_message);
            Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.expor\u2026mission_required_message)");
            GenericAlertDialog newInstance = GenericAlertDialog.newInstance(string, string1);
            AppUtilsKt.showDialogInFragmentIfAbsent(this$0, newInstance, "GenericAlertDialog");
        }
    }

    public ExportPermissionHandler(MainPodcastFragment fragment) {
        this.fragment = fragment;
    }
}
