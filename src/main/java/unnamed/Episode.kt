package unnamed

/**
 * An episode with its segments in their order; length is the sum of the segments' lengths.
 */
data class Episode(
    @JvmField val id: Long,
    @JvmField val podcastId: Long,
    @JvmField val coverArt: ByteArray,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val createdTime: Long,
    @JvmField val isDraft: Boolean,
    @JvmField val segments: List<AudioSegment>
) {
    /**
     * Summed on every read; no segments give 0, segments of 1000 and 2500 give 3500.
     */
    val length: Long get() = segments.sumOf { it.length }
}
