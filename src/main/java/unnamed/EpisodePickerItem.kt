package unnamed

/**
 * An episode offered by the episode picker; selected marks the one chosen.
 */
data class EpisodePickerItem(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val selected: Boolean,
)
