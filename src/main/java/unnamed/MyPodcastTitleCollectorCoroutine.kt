/*
 * Collects the podcast state flow into a MyPodcastTitleEmitter for the fragment, suspending until
 * the flow ends.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import kotlinx.coroutines.flow.Flow

class MyPodcastTitleCollectorCoroutine(
    private val podcastFlow: Flow<PodcastState?>,
    private val fragment: MyPodcastFragment
) {
    suspend fun invokeSuspend(): Unit {
        podcastFlow.collect(MyPodcastTitleEmitter(fragment))
    }
}
