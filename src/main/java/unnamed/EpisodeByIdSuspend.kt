/*
 * Loads an episode by id into the view model and, only while no UI model exists yet, seeds saved
 * state with its title, description, cover art and an id and length model.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel

class EpisodeByIdSuspend(
    private val viewModel: EpisodeDetailViewModel,
    private val episodeId: Long,
) {
    suspend fun invokeSuspend() {
        val result = viewModel.episodeRepository.getEpisode(episodeId)
        // A failed lookup sets the episode to null, replacing any previously loaded one.
        viewModel.episode = if (result is Result.Success) result.data else null
        viewModel.episode?.let { eps ->
            if (viewModel.uiModel.value == null) {
                viewModel.savedStateHandle["KEY_TITLE"] = eps.title
                viewModel.savedStateHandle["KEY_DESCRIPTION"] = eps.description
                viewModel.savedStateHandle["KEY_COVER_ART"] = eps.coverArt
                viewModel.savedStateHandle["KEY_EPISODE"] =
                    EpisodeDetailUiModel(eps.id, eps.length)
            }
        }
    }
}
