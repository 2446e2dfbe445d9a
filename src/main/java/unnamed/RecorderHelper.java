/*
 * Supplies the recordings folder as a PathProvider, building it from the context on every call.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The folder of recordings in progress: files/record.
 */
public final class RecorderHelper implements PathProvider {
    public final Context context;

    public RecorderHelper(Context context) {
        this.context = context;
    }

    @Override
    public String audioDirectoryPath() {
        File directory = new File(context.getFilesDir(), "record");
        // A false return from mkdirs, as for an existing folder, is ignored, so the path is
        // returned either way.
        directory.mkdirs();
        return directory.getPath();
    }
}
