package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

@Keep
interface AudioStorageDao {
    /**
     * Suspending methods: from Java each takes a continuation and returns either the result or a
     * suspension marker, hence Object there; insert yields the new row id.
     */
    @Throws(Exception::class)
    suspend fun insert(entity: AudioStorageEntity): Long

    @Throws(Exception::class)
    suspend fun update(entity: AudioStorageEntity)

    @Throws(Exception::class)
    suspend fun delete(entity: AudioStorageEntity)

    /**
     * Runs synchronously, so it must not be called on the main thread.
     */
    fun deleteAll()

    /**
     * Null when no row has that id.
     */
    @Throws(Exception::class)
    suspend fun getById(id: Long): AudioStorageEntity?

    @Throws(Exception::class)
    suspend fun deleteById(id: Long)

    /**
     * A stream that emits the full list again whenever the table changes.
     */
    fun getAllAudioStorages(): Flow<List<AudioStorageEntity>>
}
