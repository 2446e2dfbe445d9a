/*
 * Suspending lambda that loads the sound addition with the given id from the repository and emits
 * it into the view model's selected sound flow. The scope argument is unused.
 */
package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel
import kotlinx.coroutines.CoroutineScope

class SelectedBgIdCoroutine(
    private val viewModel: SoundAdditionViewModel,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend(): Unit {
        val selectedBgIdFlow = viewModel._selectedSound
        val selectedBgId = viewModel.soundAdditionRepository.getSoundAddition(id)
        selectedBgIdFlow.emit(selectedBgId)
    }
}
