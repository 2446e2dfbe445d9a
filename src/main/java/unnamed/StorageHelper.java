/*
 * Gives the audio directory as files/segments in internal storage. The folder is created on every
 * call, before its path is returned, so callers can write into it at once.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The folder of the segments of the episodes: files/segments.
 */
public final class StorageHelper implements PathProvider {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    @Override
    public String audioDirectoryPath() {
        File directory = new File(context.getFilesDir(), "segments");
        directory.mkdirs();
        return directory.getPath();
    }
}
