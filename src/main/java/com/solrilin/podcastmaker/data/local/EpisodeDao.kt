/*
 * Reads and writes stored episodes: suspending insert (returning the new row id) and deletes, a
 * non-suspending update and deleteAll, and reads of EpisodeWithSegments either as Flows or, for
 * the Sync names, returned directly.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import unnamed.EpisodeWithSegments

@Keep
interface EpisodeDao {
    @Throws(Exception::class)
    suspend fun insert(entity: EpisodeEntity): Long

    fun updateEpisode(entity: EpisodeEntity)

    @Throws(Exception::class)
    suspend fun delete(entity: EpisodeEntity)

    fun deleteAll()

    @Throws(Exception::class)
    suspend fun deleteById(id: Long)

    fun getAllEpisodes(): Flow<List<EpisodeWithSegments>>

    fun getAllEpisodesFromPodcastId(podcastId: Long): Flow<List<EpisodeWithSegments>>

    fun getAllEpisodesFromPodcastIdSync(podcastId: Long): List<EpisodeWithSegments>

    fun getEpisodeFromId(id: Long): Flow<EpisodeWithSegments?>

    /**
     * Returns null when no episode has this id.
     */
    fun getEpisodeFromIdSync(id: Long): EpisodeWithSegments?
}
