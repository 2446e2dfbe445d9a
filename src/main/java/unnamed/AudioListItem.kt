package unnamed

/**
 * A row of the library list: an audio file with its playback state and position.
 */
data class AudioListItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val path: String,
    @JvmField val duration: Long,
    @JvmField val size: Long,
    @JvmField val state: State,
    @JvmField val position: Long,
) {
    /**
     * Declaration order sets ordinal(); inserting a state shifts the ordinals of later ones.
     */
    enum class State {
        LOADING,
        STOP,
        FAILURE,
        PLAYING
    }
}
