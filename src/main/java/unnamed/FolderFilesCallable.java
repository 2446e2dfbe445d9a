package unnamed;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.solrilin.podcastmaker.management.clouds.CloudFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lists the Drive folder with the given id ("" is the root) as cloud files; Drive folders have
 * the folder MIME type, everything else is a plain item.
 */
public final class FolderFilesCallable implements Callable<List<CloudFile>> {
    public final String folderPath;
    public final FileStorage fileStorage;

    public FolderFilesCallable(String folderPath, FileStorage fileStorage) {
        this.folderPath = folderPath;
        this.fileStorage = fileStorage;
    }

    @Override
    public List<CloudFile> call() throws Exception {
        // Drive accepts the alias "root" for the top folder.
        String parent = folderPath.isEmpty() ? "root" : folderPath;
        // Only direct children that are not in the trash, with only id, name and MIME type. This
        // blocks on the network, and setAccount must have run first.
        FileList fileList = fileStorage.getGoogleDriveService().files().list()
                .setQ("'" + parent + "' in parents and trashed=false")
                .setFields("files(id,name,mimeType)")
                .execute();
        List<CloudFile> files = new ArrayList<>();
        for (File file : fileList.getFiles()) {
            // Every other MIME type, shortcuts included, becomes OTHER.
            ItemKind kind = "application/vnd.google-apps.folder".equals(file.getMimeType()) ? ItemKind.FOLDER : ItemKind.OTHER;
            files.add(new CloudFile(file.getName(), file.getId(), kind));
        }
        return files;
    }
}
