package unnamed

import com.solrilin.podcastmaker.management.clouds.CloudFile

/**
 * A chosen cloud folder's part of the upload path: its name.
 */
object FolderPathTransform : (CloudFile) -> CharSequence {
    /**
     * Only the name, not the id, so two folders with one name give the same part.
     */
    override fun invoke(file: CloudFile): CharSequence = file.fileName
}
