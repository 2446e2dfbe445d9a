/*
 * Collects the episode screen's loading flow, passing each value to EpisodeLoadingStateCollector
 * until cancelled.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.flow.Flow

class EpisodeCollectOnStartedInnerLambda(
    private val loadingFlow: Flow<Boolean>,
    private val fragment: EpisodeFragment
) {
    suspend operator fun invoke() {
        loadingFlow.collect(EpisodeLoadingStateCollector(fragment))
    }
}
