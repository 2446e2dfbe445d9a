/*
 * Creates a podcast with the given name through the view model's podcast repository.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel

// Inner lambda from MainPostCastViewModel
suspend fun addPodcastCoroutine(viewModel: MainPostCastViewModel, name: String) {
    viewModel.podcastRepository.addPodcast(name)
}
