/*
 * Exposes stored podcast episodes as Episode values by wrapping the database's episode DAO. Read
 * methods come in two forms: Flow-returning ones map each emission from entities to Episode, and
 * suspend ones run a single call on Dispatchers.IO. Suspend methods wrap their outcome in Result,
 * and each operation maps any exception to its own exception type.
 */
package unnamed

import com.solrilin.podcastmaker.data.exception.DeleteException
import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.NotFoundException
import com.solrilin.podcastmaker.data.exception.UpdateException
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.data.local.EpisodeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class EpisodeRepositoryImpl(private val appDatabase: AppDatabase) : PodcastRepository {
    /**
     * Each emitted list is converted entity by entity, so the DAO's ordering is kept.
     */
    override fun getEpisodes(podcastId: Long): Flow<List<Episode>> {
        return appDatabase.episodeDao().getAllEpisodesFromPodcastId(podcastId).map { it.map { it.toEpisode() } }
    }

    /**
     * An empty list is a Success; NotFoundException here wraps any failure of the query, not only
     * a missing podcast.
     */
    override suspend fun getAllEpisodesFromPodcastId(podcastId: Long): Result<List<Episode>> = withContext(Dispatchers.IO) {
        return@withContext try {
            val episodes = appDatabase.episodeDao().getAllEpisodesFromPodcastIdSync(podcastId).map { it.toEpisode() }
            Result.Success(episodes)
        } catch (e: Exception) {
            Result.Error(NotFoundException(e))
        }
    }

    override suspend fun addEpisode(
        podcastId: Long,
        coverArt: ByteArray,
        title: String,
        description: String,
        createdTime: Long,
        isDraft: Boolean
    ): Result<Long> = withContext(Dispatchers.IO) {
        return@withContext try {
            val id = appDatabase.episodeDao().insert(EpisodeEntity(podcastId = podcastId, coverArt = coverArt, title = title, description = description, createdTime = createdTime, isDraft = isDraft))
            // An id of -1 counts as a failed insert with no cause attached; any other value is
            // returned as the new row id.
            return@withContext if (id == -1L) {
                Result.Error(InsertException(null))
            } else {
                Result.Success(id)
            }
        } catch (e: Exception) {
            Result.Error(InsertException(e))
        }
    }

    override suspend fun getEpisode(episodeId: Long): Result<Episode> = withContext(Dispatchers.IO) {
        return@withContext try {
            val episode = appDatabase.episodeDao().getEpisodeFromIdSync(episodeId)?.toEpisode()
            // A missing row gives NotFoundException with a null cause, while a failed query
            // carries its exception as the cause.
            if (episode != null) Result.Success(episode) else Result.Error(NotFoundException(null))
        } catch (e: Exception) {
            Result.Error(NotFoundException(e))
        }
    }

    override fun getEpisodeFromId(id: Long): Flow<Episode?> {
        return appDatabase.episodeDao().getEpisodeFromId(id).map { it?.toEpisode() }
    }

    override suspend fun deleteEpisode(id: Long): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            appDatabase.episodeDao().deleteById(id)
            // Success is returned whether or not any row had this id.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(DeleteException(e))
        }
    }

    override suspend fun updateEpisode(episode: Episode): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The constructor is called positionally, so this argument order must match
            // EpisodeEntity's parameters; passing episode.id selects the row to update.
            appDatabase.episodeDao().updateEpisode(
                EpisodeEntity(episode.id, episode.podcastId, episode.coverArt, episode.title, episode.description, episode.createdTime, episode.isDraft)
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(UpdateException(e))
        }
    }
}
