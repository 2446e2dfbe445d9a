package unnamed

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel

class AddAudioClickedSuspend(
    private val viewModel: LibraryViewModel,
    private val startedAt: Long,
) {
    suspend fun invokeSuspend() {
        viewModel.audioPlayer.stop()
        val result = viewModel.episodeRepository
            .getSegmentsByEpisodeId(viewModel.playingAudioId)
        val segments = if (result is Result.Success) result.data else null
        // A failed lookup and an episode with no segments both dismiss instead of opening the
        // picker.
        if (segments.isNullOrEmpty()) {
            viewModel.dismissEvents.value = Unit
        } else {
            viewModel.pickerDataEvents.value =
                LibraryViewModel.ShowEpisodePickerData(
                    startedAt = startedAt,
                    episodeId = viewModel.playingAudioId
                )
        }
    }
}
