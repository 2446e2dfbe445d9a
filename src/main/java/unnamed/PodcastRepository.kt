/*
 * Gives access to episodes in two styles: flows that follow the stored episodes, and suspend calls
 * that return failures inside a Result.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Episodes of the podcasts, with their segments.
 */
interface PodcastRepository {
    /**
     * Unlike getAllEpisodesFromPodcastId, this returns a flow that keeps emitting instead of a
     * one-shot read.
     */
    fun getEpisodes(podcastId: Long): Flow<List<Episode>>

    suspend fun getAllEpisodesFromPodcastId(podcastId: Long): Result<List<Episode>>

    suspend fun addEpisode(
        podcastId: Long,
        coverArt: ByteArray,
        title: String,
        description: String,
        createdTime: Long,
        isDraft: Boolean
    ): Result<Long>

    suspend fun getEpisode(episodeId: Long): Result<Episode>

    fun getEpisodeFromId(id: Long): Flow<Episode?>

    suspend fun deleteEpisode(id: Long): Result<Unit>

    suspend fun updateEpisode(episode: Episode): Result<Unit>
}
