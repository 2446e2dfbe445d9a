package unnamed

import com.solrilin.podcastmaker.data.local.EpisodeEntity
import com.solrilin.podcastmaker.data.local.SegmentEntity

/**
 * An episode row with the segment rows whose episode_id points at it, in row order.
 */
data class EpisodeWithSegments(
    val episode: EpisodeEntity,
    val segments: List<SegmentEntity>
)
