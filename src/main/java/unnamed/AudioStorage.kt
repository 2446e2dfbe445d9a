package unnamed

import java.io.File

/**
 * An audio file of the library, mapped from AudioStorageEntity; size is read from the file.
 */
data class AudioStorage(
    @JvmField val id: Long = 0,
    @JvmField val title: String,
    @JvmField val filePath: String,
    @JvmField val createdTime: Long,
    @JvmField val duration: Long,
    @JvmField val status: SegmentStatus
) {
    /**
     * Read from disk on every access; a missing file gives 0.
     */
    val size: Long get() = File(filePath).length()
}
