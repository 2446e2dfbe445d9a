package unnamed

/**
 * A reverb preset as the reverb list shows it; isCompleted is false while its IR file is still
 * being imported.
 */
data class ReverbItem(
    val id: Long,
    val name: String,
    val filePath: String,
    val isSelected: Boolean,
    val isCompleted: Boolean
)
