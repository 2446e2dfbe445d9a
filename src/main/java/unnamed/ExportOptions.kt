package unnamed

/**
 * The episode a local export writes, and the file name it suggests.
 */
data class ExportOptions(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val baseName: String,
)
