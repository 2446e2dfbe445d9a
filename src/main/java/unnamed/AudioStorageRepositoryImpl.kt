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

/**
 * Every call returns a Result instead of throwing; failures are wrapped in a repository exception
 * that carries the original cause.
 */
class AudioStorageRepositoryImpl(private val database: AppDatabase) : LibraryRepository {

    /**
     * Deleting an id that has no row still yields Success, since the outcome of deleteById is not
     * checked.
     */
    override suspend fun deleteAudioById(id: Long): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            database.audioStorageDao().deleteById(id)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(DeleteException(e))
        }
    }

    override suspend fun saveAudioStorage(
        title: String,
        filePath: String,
        startTime: Long,
        endTime: Long,
        status: SegmentStatus
    ): Result<AudioItem> = withContext(Dispatchers.IO) {
        try {
            val entity = AudioStorageEntity(
                title = title,
                filePath = filePath,
                startTime = startTime,
                endTime = endTime,
                status = status.name
            )
            // The row is read back by the returned id so the caller gets the stored values,
            // including any the database fills in.
            val id = database.audioStorageDao().insert(entity)
            val savedEntity = database.audioStorageDao().getById(id)
            if (savedEntity != null) {
                Result.Success(savedEntity.toAudioItem())
            } else {
                // A missing row right after insert is reported as an insert failure with no cause
                // attached.
                Result.Error(InsertException(null))
            }
        } catch (e: Exception) {
            Result.Error(InsertException(e))
        }
    }

    /**
     * The entity is rebuilt from the item with the same id, so every stored column is overwritten
     * by the item's values.
     */
    override suspend fun updateAudio(audio: AudioItem): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val updatedEntity = AudioStorageEntity(
                id = audio.id,
                title = audio.title,
                filePath = audio.filePath,
                startTime = audio.startTime,
                endTime = audio.endTime,
                status = audio.status.name
            )
            database.audioStorageDao().update(updatedEntity)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(UpdateException(e))
        }
    }

    override suspend fun getAudioById(id: Long): Result<AudioItem> = withContext(Dispatchers.IO) {
        try {
            val entity = database.audioStorageDao().getById(id)
            if (entity != null) {
                Result.Success(entity.toAudioItem())
            } else {
                // A missing row and a failed query both become NotFoundException; only the query
                // failure carries a cause.
                Result.Error(NotFoundException(null))
            }
        } catch (e: Exception) {
            Result.Error(NotFoundException(e))
        }
    }

    /**
     * Not wrapped in a dispatcher, so the mapping runs on whatever context collects the flow.
     */
    override fun getAllAudioStorages(): Flow<List<AudioItem>> {
        return database.audioStorageDao().getAllAudioStorages().map { entities ->
            entities.map { it.toAudioItem() }
        }
    }
}
