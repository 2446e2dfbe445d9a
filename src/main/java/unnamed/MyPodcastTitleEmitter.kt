/*
 * Keeps the fragment's podcast name label in step with each emitted podcast state, and starts
 * adding a default podcast when the state is null.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MyPodcastTitleEmitter(
    private val fragment: MyPodcastFragment
) : FlowCollector<PodcastState?> {
    override suspend fun emit(podcastState: PodcastState?): Unit {
        if (podcastState == null) {
            // No podcast yet: create a default one
            val mainPostCastViewModel = fragment.viewModel()
            val myFirstPodcast = fragment.getString(R.string.my_first_podcast)
            // Launched in the view model's scope, so the add is not cut off when this collector is
            // cancelled on stop.
            mainPostCastViewModel.viewModelScope.launch {
                addPodcastCoroutine(
                    mainPostCastViewModel,
                    myFirstPodcast
                )
            }
        }
        val binding = fragment.binding
        // With no binding, the emission changes nothing; a null state shows an empty name.
        val podcastNameView = binding?.txtPodcastName
        if (podcastNameView != null) {
            podcastNameView.text = podcastState?.name ?: ""
        }
    }
}
