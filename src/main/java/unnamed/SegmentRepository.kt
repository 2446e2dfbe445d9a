/*
 * Repository contract for an episode's audio segments. Its suspend calls report their outcome
 * through Result, while allSegmentsByEpisodeIdFlow streams the episode's segment list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface SegmentRepository {
    /**
     * status defaults to COMPLETE, so a caller inserting a segment that is still being processed
     * must pass another value.
     */
    suspend fun insertSegment(
        episodeId: Long,
        name: String,
        filePath: String,
        createdTime: Long,
        duration: Long,
        order: Int,
        status: SegmentStatus = SegmentStatus.COMPLETE,
    ): Result<AudioSegment>

    fun allSegmentsByEpisodeIdFlow(episodeId: Long): Flow<List<AudioSegment>>

    /**
     * Maps segment ids to their new order positions.
     */
    suspend fun updateIndices(orders: Map<Long, Int>): Result<Unit>

    /** The order of the last segment of the episode; the next segment takes the one after. */
    suspend fun getLastSegmentIndex(episodeId: Long): Result<Int>

    suspend fun deleteSegment(segment: AudioSegment): Result<Unit>

    /**
     * order places the transition sound among the episode's segments.
     */
    suspend fun addTransition(episodeId: Long, order: Int, sound: SoundAddition): Result<Unit>

    suspend fun updateSegment(segment: AudioSegment): Result<Unit>

    suspend fun getSegmentFromId(id: Long): Result<AudioSegment>

    suspend fun getSegmentsByEpisodeIdSync(episodeId: Long): Result<List<AudioSegment>>

    suspend fun getSegmentsFromIds(ids: List<Long>): Result<List<AudioSegment>>
}
