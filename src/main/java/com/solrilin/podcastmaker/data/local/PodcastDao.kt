/*
 * Reads and writes stored podcasts: suspending insert, update and delete, a non-suspending
 * deleteAll, and a Flow of every podcast.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

@Keep
interface PodcastDao {
    @Throws(Exception::class)
    suspend fun insert(entity: PodcastEntity)

    @Throws(Exception::class)
    suspend fun update(entity: PodcastEntity)

    @Throws(Exception::class)
    suspend fun delete(entity: PodcastEntity)

    fun deleteAll()

    fun getAllPodcasts(): Flow<List<PodcastEntity>>
}
