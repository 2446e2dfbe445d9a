/*
 * Stores, reads and reorders an episode's audio segments through the database's segment DAO,
 * converting between SegmentEntity rows and AudioSegment values. Every method except
 * getSegmentsByEpisodeIdSync moves work to Dispatchers.IO. Each one-shot method returns a Result,
 * and a thrown DAO exception becomes a Result.Error carrying an insert, update, delete or
 * not-found exception rather than escaping. The per-episode order field is the state the methods
 * share. insertSegment takes the order from the caller, addTransition shifts later rows down to
 * open a slot, and deleteSegment shifts later rows up to close the gap. Reads come back either as
 * a Result or as a Flow whose every emitted list is converted.
 */
package unnamed

import com.solrilin.podcastmaker.data.exception.DeleteException
import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.NotFoundException
import com.solrilin.podcastmaker.data.exception.UpdateException
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.data.local.SegmentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class SegmentRepositoryImpl(
    private val appDatabase: AppDatabase,
) : SegmentRepository {

    /**
     * A new recording starts with both editedPath and finalPath set to the given file, an empty
     * noise-cancelling path and backgroundMusicId -1. The saved row is then read back by its new
     * id, so the caller gets the values as stored.
     */
    override suspend fun insertSegment(
        episodeId: Long,
        name: String,
        filePath: String,
        createdTime: Long,
        duration: Long,
        order: Int,
        status: SegmentStatus,
    ): Result<AudioSegment> =
        withContext(Dispatchers.IO) {
            try {
                appDatabase.segmentDao().run {
                    val segmentEntity = SegmentEntity(
                        episodeId = episodeId,
                        name = name,
                        editedPath = filePath,
                        noiseCancellingPath = "",
                        finalPath = filePath,
                        createdTime = createdTime,
                        length = duration,
                        order = order,
                        backgroundMusicId = -1L,
                        processStatus = status.name,
                        audioType = SegmentKind.RECORDING.name,
                    )
                    val id = insert(segmentEntity)
                    // An id of -1 from insert is treated as a failed insert and reported with no
                    // cause.
                    if (id == -1L) {
                        Result.Error(InsertException(null))
                    } else {
                        val entity = appDatabase.segmentDao().getSegmentFromId(id)
                        // If the row cannot be read back, the !! throws, and the catch below turns
                        // that into an InsertException.
                        Result.Success(entity!!.toAudioSegment())
                    }
                }
            } catch (e: Exception) {
                Result.Error(InsertException(e))
            }
        }

    /**
     * Each list the DAO flow emits is converted to AudioSegments, so collectors get a fresh list
     * each time the DAO flow emits.
     */
    override fun allSegmentsByEpisodeIdFlow(episodeId: Long): Flow<List<AudioSegment>> {
        return appDatabase.segmentDao().allSegmentsByEpisodeIdFlow(episodeId).map {
            it.toAudioSegments()
        }
    }

    /**
     * orders maps segment id to new order. Only the rows loaded for those ids are written back, in
     * one updateSegments call, and ids with no row are silently dropped. For example, {5 to 0, 9
     * to 1} gives segment 5 order 0 and segment 9 order 1.
     */
    override suspend fun updateIndices(orders: Map<Long, Int>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()
                val ids = orders.keys.toList()
                val segments = dao.getAllSegmentsFromIds(ids)
                val updatedSegments = segments.map { segment ->
                    if (orders.contains(segment.id)) {
                        segment.copy(order = orders[segment.id]!!)
                    } else segment
                }
                dao.updateSegments(updatedSegments)
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(UpdateException(e))
            }
        }
    }

    override suspend fun getLastSegmentIndex(episodeId: Long): Result<Int> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()
                // An episode with no segments yields NotFoundException with no cause rather than a
                // default index.
                val entity = dao.getLastOrderSegment(episodeId)
                if (entity == null) {
                    Result.Error(NotFoundException(null))
                } else {
                    Result.Success(entity.order)
                }
            } catch (e: Exception) {
                Result.Error(NotFoundException(e))
            }
        }
    }

    override suspend fun deleteSegment(segment: AudioSegment): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()

                // The rows are loaded before the delete, and the deleted segment is filtered out
                // by id. For example, with orders 0, 1, 2, 3 and the segment at 1 deleted, the
                // rows at 2 and 3 become 1 and 2, and row 0 stays as it is.
                val entities = dao.getSegmentsByEpisodeIdSync(segment.episodeId)
                // Segments after the deleted one move up by one to close the gap
                val nextOrderSegmentEntities =
                    entities.filter { it.id != segment.id }
                        .map {
                            if (it.order > segment.order) {
                                it.copy(order = it.order - 1)
                            } else it
                        }
                appDatabase.segmentDao().delete(segment.toSegmentEntity())
                // updateSegments is skipped when no other segments remain in the episode.
                if (nextOrderSegmentEntities.isNotEmpty()) {
                    dao.updateSegments(nextOrderSegmentEntities)
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(DeleteException(e))
            }
        }
    }

    /**
     * Inserts a COMPLETE segment of kind TRANSITION at the given order. It uses the sound's file
     * as both edited and final path and the current time as createdTime.
     */
    override suspend fun addTransition(
        episodeId: Long,
        order: Int,
        sound: SoundAddition,
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val segment = SegmentEntity(
                    episodeId = episodeId,
                    name = sound.name,
                    editedPath = sound.filePath,
                    noiseCancellingPath = "",
                    finalPath = sound.filePath,
                    createdTime = System.currentTimeMillis(),
                    length = sound.duration,
                    order = order,
                    backgroundMusicId = -1L,
                    processStatus = SegmentStatus.COMPLETE.name,
                    audioType = SegmentKind.TRANSITION.name,
                )

                val dao = appDatabase.segmentDao()
                // Segments at or after the insert position move down by one
                val nextOrderSegmentEntities = dao.getSegmentsByEpisodeIdSync(episodeId)
                    .map {
                        if (it.order >= order) {
                            it.copy(order = it.order + 1)
                        } else it
                    }

                dao.insert(segment)
                if (nextOrderSegmentEntities.isNotEmpty()) {
                    dao.updateSegments(nextOrderSegmentEntities)
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                // Any failure here, including a failed insert, is reported as an UpdateException.
                Result.Error(UpdateException(e))
            }
        }
    }

    override suspend fun updateSegment(segment: AudioSegment): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()
                dao.updateSegment(segment.toSegmentEntity())
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(UpdateException(e))
            }
        }
    }

    override suspend fun getSegmentFromId(id: Long): Result<AudioSegment> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()
                val entity = dao.getSegmentFromId(id)
                // A missing row becomes NotFoundException with no cause.
                entity?.let {
                    Result.Success(entity.toAudioSegment())
                } ?: Result.Error(NotFoundException(null))
            } catch (e: Exception) {
                Result.Error(NotFoundException(e))
            }
        }
    }

    /**
     * This method runs on the caller's context with no switch to Dispatchers.IO. An episode with
     * no segments is reported as NotFoundException, not as an empty success.
     */
    override suspend fun getSegmentsByEpisodeIdSync(episodeId: Long): Result<List<AudioSegment>> {
        return try {
            val dao = appDatabase.segmentDao()
            val entities = dao.getSegmentsByEpisodeIdSync(episodeId).map { it.toAudioSegment() }
            if (entities.isEmpty()) {
                Result.Error(NotFoundException(null))
            } else Result.Success(entities)
        } catch (e: Exception) {
            Result.Error(NotFoundException(e))
        }
    }

    override suspend fun getSegmentsFromIds(ids: List<Long>): Result<List<AudioSegment>> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.segmentDao()
                val entities = dao.getSegmentsFromIds(ids)
                // An empty result, including the one from an empty ids list, is reported as not
                // found. A partial match still succeeds with fewer segments than ids.
                if (entities.isNotEmpty()) {
                    Result.Success(entities.toAudioSegments())
                } else Result.Error(NotFoundException(null))
            } catch (e: Exception) {
                Result.Error(NotFoundException(e))
            }
        }
    }
}
