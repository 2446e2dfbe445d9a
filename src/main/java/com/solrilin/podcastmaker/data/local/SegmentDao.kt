package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

/**
 * Suspending methods here are Kotlin suspend functions; from Java each takes a Continuation and
 * returns Object, which is either the result or a suspension marker.
 */
@Keep
interface SegmentDao {

    /**
     * Returns a Flow, so collectors receive the list again whenever it is re-emitted, rather than
     * a single snapshot.
     */
    fun getAllSegments(): Flow<List<SegmentEntity>>

    /**
     * Yields the new segment id.
     */
    @Throws(Exception::class)
    suspend fun insert(entity: SegmentEntity): Long

    @Throws(Exception::class)
    suspend fun delete(segment: SegmentEntity)

    /**
     * Updates every segment of the list in one call.
     */
    @Throws(Exception::class)
    suspend fun updateSegments(segments: List<SegmentEntity>)

    @Throws(Exception::class)
    suspend fun updateSegment(segment: SegmentEntity)

    /**
     * Null when no segment has that id.
     */
    @Throws(Exception::class)
    suspend fun getSegmentFromId(id: Long): SegmentEntity?

    @Throws(Exception::class)
    suspend fun getAllSegmentsFromIds(ids: List<Long>): List<SegmentEntity>

    @Throws(Exception::class)
    suspend fun getSegmentsFromIds(ids: List<Long>): List<SegmentEntity>

    /**
     * Unlike deleteAll in the other DAOs, this one suspends.
     */
    @Throws(Exception::class)
    suspend fun deleteAll()

    /**
     * Stream of one episode's segments; getSegmentsByEpisodeIdSync reads the same rows once.
     */
    fun getSegmentsByEpisodeId(episodeId: Long): Flow<List<SegmentEntity>>

    /**
     * Plain List return with no Continuation, so this call blocks the calling thread until the
     * query finishes.
     */
    fun getListSegments(): List<SegmentEntity>

    /**
     * Despite the Sync suffix this is a suspending call; the result arrives through the
     * Continuation.
     */
    @Throws(Exception::class)
    suspend fun getSegmentsByEpisodeIdSync(episodeId: Long): List<SegmentEntity>

    /**
     * The segment of the episode with the highest order, or null when the episode has none.
     */
    @Throws(Exception::class)
    suspend fun getLastOrderSegment(episodeId: Long): SegmentEntity?

    fun allSegmentsByEpisodeIdFlow(episodeId: Long): Flow<List<SegmentEntity>>
}
