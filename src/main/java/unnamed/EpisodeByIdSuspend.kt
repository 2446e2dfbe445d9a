package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel

class EpisodeByIdSuspend(
    private val viewModel: EpisodeDetailViewModel,
    private val episodeId: Long,
) {
    suspend fun invokeSuspend() {
        val result = viewModel.episodeRepository.getEpisodeById(episodeId)
        // Any non-success result clears the episode to null.
        viewModel.episode = if (result is Result.Success) result.data else null
        // Seeds saved state only when no UI model exists yet, so an existing one is not
        // overwritten.
        viewModel.episode?.let { eps ->
            if (viewModel.uiModel.value == null) {
                viewModel.savedState["KEY_TITLE"] = eps.title
                viewModel.savedState["KEY_DESCRIPTION"] = eps.description
                viewModel.savedState["KEY_COVER_ART"] = eps.coverArt
                viewModel.savedState["KEY_EPISODE"] =
                    EpisodeDetailUiModel(episodeId = eps.id, episodeDuration = eps.length)
            }
        }
    }
}
