/*
 * Stores and reads audio records through the database's audio DAO, converting between entities and
 * domain objects. Each suspend call runs on the IO dispatcher and turns any exception into a
 * Result.Error that holds an exception specific to the operation. Callers therefore receive a
 * Result instead of a throw. The list query is a Flow whose entities are mapped on each emission.
 */
package unnamed

import com.solrilin.podcastmaker.data.exception.DeleteException
import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.NotFoundException
import com.solrilin.podcastmaker.data.exception.UpdateException
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.data.local.AudioStorageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class AudioStorageRepositoryImpl(private val database: AppDatabase) : LibraryRepository {

    override suspend fun deleteAudioStorage(id: Long): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            database.audioStorageDao().deleteById(id)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(DeleteException(e))
        }
    }

    /**
     * Inserts the row, then reads it back by the returned id, so the caller gets the stored
     * record. A missing row yields an InsertException with no cause.
     */
    override suspend fun insertAudio(
        name: String,
        path: String,
        createdDate: Long,
        duration: Long,
        status: SegmentStatus
    ): Result<AudioStorage> = withContext(Dispatchers.IO) {
        try {
            // The status is stored as the enum's name string.
            val entity = AudioStorageEntity(
                name = name,
                filePath = path,
                createdTime = createdDate,
                length = duration,
                processStatus = status.name
            )
            val id = database.audioStorageDao().insert(entity)
            val savedEntity = database.audioStorageDao().getById(id)
            if (savedEntity != null) {
                Result.Success(savedEntity.toAudioStorage())
            } else {
                Result.Error(InsertException(null))
            }
        } catch (e: Exception) {
            Result.Error(InsertException(e))
        }
    }

    override suspend fun updateAudio(audio: AudioStorage): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val updatedEntity = audio.toEntity()
            database.audioStorageDao().update(updatedEntity)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(UpdateException(e))
        }
    }

    /**
     * An absent row and a failed query both yield NotFoundException; only the absent row has a
     * null cause.
     */
    override suspend fun getAudioById(id: Long): Result<AudioStorage> = withContext(Dispatchers.IO) {
        try {
            val entity = database.audioStorageDao().getById(id)
            if (entity != null) {
                Result.Success(entity.toAudioStorage())
            } else {
                Result.Error(NotFoundException(null))
            }
        } catch (e: Exception) {
            Result.Error(NotFoundException(e))
        }
    }

    /**
     * Unlike the other methods, this one is neither switched to IO nor wrapped in try, and each
     * emitted list is converted element by element.
     */
    override fun getAllAudioStorages(): Flow<List<AudioStorage>> {
        return database.audioStorageDao().getAllAudioStorages().map { entities ->
            entities.map { it.toAudioStorage() }
        }
    }
}
