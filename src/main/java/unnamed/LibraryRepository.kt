/*
 * Storage of library audio: deleting, inserting, updating and looking up a single item each return
 * a Result, while the whole list is observed as a Flow of AudioStorage lists.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Audio files of the library (AudioStorageEntity).
 */
interface LibraryRepository {
    suspend fun deleteAudioStorage(id: Long): Result<Unit>

    suspend fun insertAudio(
        name: String,
        path: String,
        createdDate: Long,
        duration: Long,
        status: SegmentStatus
    ): Result<AudioStorage>

    suspend fun updateAudio(audio: AudioStorage): Result<Unit>

    suspend fun getAudioById(id: Long): Result<AudioStorage>

    fun getAllAudioStorages(): Flow<List<AudioStorage>>
}
