package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The podcasts themselves (name only); their episodes are in PodcastRepository.
 */
interface EpisodeListRepository {
    suspend fun addPodcast(name: String)

    suspend fun updatePodcast(id: Long, name: String)

    /**
     * Not suspending; the lists arrive by collecting the returned flow.
     */
    fun getPodcasts(): Flow<List<PodcastState>>
}
