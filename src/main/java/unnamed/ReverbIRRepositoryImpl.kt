/*
 * Maps ReverbIREntity rows from the DAO in AppDatabase to ReverbTrack models. Each suspending call
 * switches to Dispatchers.IO and wraps any exception in Result.Failure: NotFoundException for
 * reads, InsertException for insert and UpdateException for update. reverbs instead returns a live
 * Flow that is re-mapped on every emission. importReverb stores a placeholder row with an empty
 * path in PROCESSING state, and addTrack can then overwrite that row by id with the real path and
 * status.
 */
package unnamed

import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.NotFoundException
import com.solrilin.podcastmaker.data.exception.UpdateException
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.data.local.ReverbIREntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ReverbIRRepositoryImpl(private val appDatabase: AppDatabase) : ReverbPreset {

    override suspend fun getAllReverbs(): Result<List<ReverbTrack>> {
        return withContext(Dispatchers.IO) {
            try {
                Result.Success(appDatabase.reverbIRDao().getAllReverbIRSync().map { it.toReverbTrack() })
            } catch (e: Exception) {
                Result.Failure(NotFoundException(e))
            }
        }
    }

    override suspend fun importReverb(
        name: String,
        order: Int
    ): Result<ReverbTrack> {
        return withContext(Dispatchers.IO) {
            try {
                val dao = appDatabase.reverbIRDao()
                // The id returned by insert is used to read the row back, so the caller receives
                // the stored track with its assigned id.
                val id = dao.insert(
                    ReverbIREntity(
                        name = name,
                        filePath = "",
                        status = SegmentStatus.PROCESSING.name,
                        order = order
                    )
                )
                Result.Success(appDatabase.reverbIRDao().getById(id).toReverbTrack())
            } catch (e: Exception) {
                Result.Failure(InsertException(e))
            }
        }
    }

    override fun reverbs(): Flow<List<ReverbTrack>> {
        // No dispatcher switch or try/catch here, so errors from the DAO flow reach the collector.
        return appDatabase.reverbIRDao().getAllReverbIR().map { flows ->
            flows.map { it.toReverbTrack() }
        }
    }

    override suspend fun addTrack(model: ReverbTrack): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Matches the row by model.id and replaces every column with the model's values.
                appDatabase.reverbIRDao().update(
                    ReverbIREntity(
                        id = model.id,
                        name = model.name,
                        filePath = model.filePath,
                        status = model.status.name,
                        order = model.order
                    )
                )
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(UpdateException(e))
            }
        }
    }

    override suspend fun getReverbByName(name: String): Result<ReverbTrack> {
        return withContext(Dispatchers.IO) {
            try {
                // A missing name yields NotFoundException with a null cause, while a thrown error
                // is kept as the cause.
                appDatabase.reverbIRDao().getReverbByName(name)?.let { Result.Success(it.toReverbTrack()) }
                    ?: Result.Failure(NotFoundException(null))
            } catch (e: Exception) {
                Result.Failure(NotFoundException(e))
            }
        }
    }
}
