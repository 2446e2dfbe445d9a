/*
 * Resolves files/library under the app's internal storage as the audio directory, and creates it
 * on every request.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The folder of the audio library: files/library.
 */
public final class MediaFileHelper implements PathProvider {
    public final Context context;

    public MediaFileHelper(Context context) {
        this.context = context;
    }

    @Override
    public String audioDirectoryPath() {
        File directory = new File(context.getFilesDir(), "library");
        // The mkdirs result is ignored, so an existing folder still yields its path.
        directory.mkdirs();
        return directory.getPath();
    }
}
