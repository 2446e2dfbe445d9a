package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for the episodes and the selected episode's segments again when the episode screen resumes.
 */
class EpisodeResumeRefresh(
    private val viewModel: MainPostCastViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; the view model does the whole refresh.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.refreshEpisodes()
    }
}
