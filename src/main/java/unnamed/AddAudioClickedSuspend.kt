/*
 * Stops audio playback, loads all episodes of the view model's podcast, and then sends one event:
 * a dismissal, or a request to show the episode picker tagged with the start time this object was
 * built with.
 */
package unnamed

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel
import kotlinx.coroutines.CoroutineScope

class AddAudioClickedSuspend(
    private val viewModel: LibraryViewModel,
    private val startedAt: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        // Playback stops before the lookup, so it ends whichever event follows.
        viewModel.audioPlayer.stop()
        val result = viewModel.episodeRepository
            .getAllEpisodesFromPodcastId(viewModel.podcastId)
        val episodes = if (result is Result.Success) result.data else null
        // A failed lookup and a podcast with no episodes both dismiss instead of opening the
        // picker.
        if (episodes.isNullOrEmpty()) {
            viewModel.dismissEvents.trySend(Unit)
        } else {
            // trySend never suspends; if the channel cannot take the event, it returns a failed
            // result, which is ignored.
            viewModel.pickerDataEvents.trySend(
                LibraryViewModel.ShowEpisodePickerData(
                    audioId = startedAt,
                    podcastId = viewModel.podcastId
                )
            )
        }
    }
}
