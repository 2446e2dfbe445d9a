package unnamed

/**
 * Kotlin callers' copy of a sound with some fields changed, like a data class copy.
 */
fun SoundAddition.copy(
    id: Long = this.id,
    awsId: String = this.awsId,
    name: String = this.name,
    filePath: String = this.filePath,
    category: MelodyType = this.category,
    subCategory: String = this.subCategory,
    duration: Long = this.duration,
    isPlaying: Boolean = this.isPlaying,
    unlock: Boolean = this.unlock
) = SoundAddition(id, awsId, name, filePath, category, subCategory, duration, isPlaying, unlock)
