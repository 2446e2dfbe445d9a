/*
 * Handles the result of a folder picker for local export. The picked tree URI's document id is
 * split on ':' into a volume part and a relative part. The volume part is matched against the
 * device's storage volumes to get a root directory, and the relative part is appended to that
 * root. The resulting path and the view model's pendingExport are then used to enqueue the upload.
 * If no path results or no export is pending, an error is shown and the method returns. Every
 * other OK result, including one with no intent or URI, ends by showing an ad.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class ExportFolderResultCallback implements ActivityResultCallback<ActivityResult> {

    public final MainPodcastFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult obj) {
        MainPodcastFragment fragment = this.fragment;
        ActivityResult it = obj;
        // -1 is Activity.RESULT_OK; a cancelled or any other result does nothing, not even the ad.
        if (it.getResultCode() == -1) {
            Intent intent = it.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Context requireContext = fragment.requireContext();
                    // For an id such as "primary:Podcasts/Exports" the first piece, "primary",
                    // names the volume. An id made only of colons splits into an empty array,
                    // which leaves str null.
                    String[] split = DocumentsContract.getTreeDocumentId(data).split(":");
                    String str = null;
                    if (split.length > 0) {
                        str = split[0];
                    }
                    // Resolve the root path of the storage volume the picked tree lives on
                    String path = null;
                    try {
                        // StorageVolume.getDirectory exists from API 30; older releases take the
                        // reflective branch below.
                        if (Build.VERSION.SDK_INT >= 30) {
                            Iterator<StorageVolume> it2 = ((StorageManager) requireContext.getSystemService(Context.STORAGE_SERVICE)).getStorageVolumes().iterator();
                            while (it2.hasNext()) {
                                StorageVolume storageVolume = it2.next();
                                // The primary volume is matched by the literal id "primary"; every
                                // other volume is matched by comparing its UUID.
                                if (storageVolume.isPrimary() && "primary".equals(str)) {
                                    path = storageVolume.getDirectory().getPath();
                                    break;
                                }
                                String uuid = storageVolume.getUuid();
                                if (uuid != null && uuid.equals(str)) {
                                    path = storageVolume.getDirectory().getPath();
                                    break;
                                }
                            }
                        } else {
                            // Older releases only expose the volume list through hidden methods
                            StorageManager storageManager = (StorageManager) requireContext.getSystemService(Context.STORAGE_SERVICE);
                            // The four methods are looked up by name at run time, so a missing
                            // method or a failed invoke throws and is caught below.
                            Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                            Method method = storageManager.getClass().getMethod("getVolumeList");
                            Method method2 = cls.getMethod("getUuid");
                            Method method3 = cls.getMethod("getPath");
                            Method method4 = cls.getMethod("isPrimary");
                            Object invoke = method.invoke(storageManager);
                            int length = Array.getLength(invoke);
                            for (int i2 = 0; i2 < length; i2++) {
                                Object obj2 = Array.get(invoke, i2);
                                String str2 = (String) method2.invoke(obj2);
                                if ((Boolean) method4.invoke(obj2) && "primary".equals(str)) {
                                    path = (String) method3.invoke(obj2);
                                    break;
                                }
                                if (str2 != null && str2.equals(str)) {
                                    path = (String) method3.invoke(obj2);
                                    break;
                                }
                            }
                        }
                    } catch (Exception unused) {
                        // Any failure during the volume lookup leaves path null, which leads to
                        // the invalid-location error below.
                        path = null;
                    }
                    if (path != null) {
                        String separator = File.separator;
                        if (path.endsWith(separator)) {
                            // The trailing separator is dropped so the join below does not produce
                            // a doubled separator.
                            path = StringsKt.dropLast(path, 1);
                        }
                        // Trace: root "/storage/emulated/0" with id "primary:Podcasts/Exports"
                        // gives "Podcasts/Exports" and the path
                        // "/storage/emulated/0/Podcasts/Exports". With "primary:", split drops the
                        // trailing empty piece, so the length is 1 and string becomes the
                        // separator.
                        String[] split2 = DocumentsContract.getTreeDocumentId(data).split(":");
                        String string;
                        if (split2.length >= 2 && split2[1] != null) {
                            string = split2[1];
                        } else {
                            string = separator;
                        }
                        if (string.endsWith(separator)) {
                            // A bare separator trims to an empty string, so the path stays at the
                            // volume root.
                            string = StringsKt.dropLast(string, 1);
                        }
                        if (string.length() > 0) {
                            // A relative part that already starts with the separator is appended
                            // directly, avoiding a double separator.
                            if (string.startsWith(separator)) {
                                path = path + string;
                            } else {
                                path = path + separator + string;
                            }
                        }
                    }
                    if (path == null || path.length() == 0) {
                        String string3 = fragment.getString(R.string.invalid_export_location);
                        fragment.showError(string3);
                        return;
                    }
                    // The export id and title come from the view model's pendingExport; without
                    // one there is nothing to enqueue.
                    ExportOptions value = fragment.getViewModel().pendingExport.getValue();
                    if (value == null) {
                        String string2 = fragment.getString(R.string.generic_error_message);
                        fragment.showError(string2);
                        return;
                    }
                    fragment.getViewModel().enqueueEpisodeUpload(value.id, value.title, path, "");
                }
            }
            AdsConfig adsManager = fragment.getAdsManager();
            FragmentActivity activity = fragment.requireActivity();
            // Reached after any OK result whose handling did not return early with an error.
            AdsConfig.showAd(adsManager, activity, "export_local", true, null, null, 24, null);
        }
    }

    public ExportFolderResultCallback(MainPodcastFragment fragment) {
        this.fragment = fragment;
    }
}
