/*
 * Implements EpisodeListRepository over the app database. The podcast writes run on the IO
 * dispatcher, and the podcast list is a flow of DAO rows mapped to PodcastState pairs of id and
 * title.
 */
package unnamed

import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.data.local.PodcastEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class PodcastRepositoryImpl(private val appDatabase: AppDatabase) : EpisodeListRepository {

    override suspend fun addPodcast(name: String) = withContext(Dispatchers.IO) {
        appDatabase.podcastDao().insert(PodcastEntity(title = name))
    }

    override suspend fun updatePodcast(id: Long, name: String) = withContext(Dispatchers.IO) {
        appDatabase.podcastDao().update(PodcastEntity(id, name))
    }

    /**
     * There is no dispatcher switch here, so the mapping runs in the collector's context.
     */
    override fun getPodcasts(): Flow<List<PodcastState>> {
        return appDatabase.podcastDao().getAllPodcasts().map { podcasts ->
            podcasts.map { PodcastState(it.id, it.title) }
        }
    }
}
