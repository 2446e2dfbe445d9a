/*
 * Implements AudioManager over the sound DAO of AppDatabase, running each suspend call on
 * Dispatchers.IO and converting between SoundAddition and its entity form; insert and update
 * failures are wrapped in InsertException or UpdateException inside Result.Error.
 */
package unnamed

import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.UpdateException
import com.solrilin.podcastmaker.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SoundAdditionRepositoryImpl(
    private val appDatabase: AppDatabase
) : AudioManager {
    override suspend fun downloadSound(sound: SoundAddition): Result<Long> =
        withContext(Dispatchers.IO) {
            try {
                val id = appDatabase.soundDao().insert(sound.toEntity())
                // An id of -1 is treated as a failed insert and reported with a null cause.
                if (id == -1L) {
                    Result.Error(InsertException(null))
                } else {
                    Result.Success(id)
                }
            } catch (e: Exception) {
                Result.Error(InsertException(e))
            }
        }

    override suspend fun getSoundAddition(soundId: Long): SoundAddition? =
        withContext(Dispatchers.IO) {
            // A null result from the DAO passes through as null instead of failing.
            appDatabase.soundDao().getSoundFromId(soundId)?.toSoundAddition()
        }


    /**
     * Not suspend: this returns a cold wrapper that maps each list the DAO flow emits when it is
     * collected, and the category is passed as the MelodyType's toString text.
     */
    override fun getSoundsByCategory(type: MelodyType): Flow<List<SoundAddition>> {
        return EntityMappingFlow(appDatabase.soundDao().getSoundsFromCategoryFlow(type.toString()))
    }

    override suspend fun updateSound(sound: SoundAddition): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                appDatabase.soundDao().updateSound(sound.toEntity())
                // Success depends only on the DAO call not throwing.
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(UpdateException(e))
            }
        }

    override suspend fun getAllSounds(): List<SoundAddition> = withContext(Dispatchers.IO) {
        try {
            appDatabase.soundDao().getAllSounds().map { it.toSoundAddition() }
        } catch (e: Exception) {
            // Any read failure yields an empty list, so callers cannot tell an error apart from
            // having no sounds.
            emptyList()
        }
    }

    /**
     * Stores a downloaded sound's local path and duration, matched by category and awsId (the
     * downloaded file's name); failures become UpdateException.
     */
    override suspend fun updateDownloadedSound(
        category: String,
        awsId: String,
        filePath: String,
        duration: Long,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                appDatabase.soundDao().updateDownloadedSound(category, awsId, filePath, duration)
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(UpdateException(e))
            }
        }
}
