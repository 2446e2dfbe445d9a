package unnamed

/**
 * One row of the My podcast list: an episode of the podcast and whether it is playing.
 */
data class PodcastItem(
    @JvmField val id: Long,
    @JvmField val coverImage: ByteArray,
    @JvmField val name: String,
    @JvmField val duration: Long,
    @JvmField val size: Long,
    @JvmField val playback: Playback,
) {
    /**
     * Only Playing shows the pause icon. Stop and Pause both show play.
     */
    enum class Playback {
        Stop,
        Playing,
        Pause
    }
}
