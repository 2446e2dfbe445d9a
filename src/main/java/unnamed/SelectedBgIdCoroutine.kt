package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel

class SelectedBgIdCoroutine(
    private val viewModel: SoundAdditionViewModel,
    private val id: Long
) {
    suspend fun invokeSuspend(): Unit {
        val selectedBgIdFlow = viewModel.selectedBgId
        // The lookup is by the given id; its result is pushed to the shared flow for collectors.
        val selectedBgId = viewModel.soundRepository.getSelectedBgId(id)
        selectedBgIdFlow.emit(selectedBgId)
    }
}
