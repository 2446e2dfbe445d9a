package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Points the view model at the podcasts in the database; its podcast flows follow them from then
 * on.
 */
class PodcastViewModelLaunch(
    private val viewModel: MainPostCastViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // This stores the flow itself, not a snapshot, so collectors keep getting later changes.
        viewModel.podcastsState.value = viewModel.podcastRepository.getPodcasts()
    }
}
