package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

/**
 * Mixes blocking methods (deleteAll, getSoundsFromCategory, getSoundFromId, updateSound) with
 * suspending ones; the blocking ones run on whatever thread calls them.
 */
@Keep
interface SoundAdditionDao {
    /**
     * Yields the new row id.
     */
    @Throws(Exception::class)
    suspend fun insert(entity: SoundAdditionEntity): Long

    fun deleteAll()

    /**
     * Blocking one-shot read; getSoundsFromCategoryFlow is the streaming form.
     */
    fun getSoundsFromCategory(category: String): List<SoundAdditionEntity>

    fun getSoundsFromCategoryFlow(category: String): Flow<List<SoundAdditionEntity>>

    @Throws(Exception::class)
    suspend fun getAllSounds(): List<SoundAdditionEntity>

    @Throws(Exception::class)
    suspend fun delete(sound: SoundAdditionEntity)

    /**
     * Updates file_path and duration of the row matched by category and awsId (the downloaded
     * file's name), so the other fields of the stored row are left as they are.
     */
    @Throws(Exception::class)
    suspend fun updateDownloadedSound(category: String, awsId: String, filePath: String, duration: Long)

    /**
     * Null when no sound has that id; blocks the calling thread.
     */
    fun getSoundFromId(soundId: Long): SoundAdditionEntity?

    fun updateSound(entity: SoundAdditionEntity)
}
