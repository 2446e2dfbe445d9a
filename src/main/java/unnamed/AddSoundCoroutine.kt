package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Inserts the sound (or transition) into the episode at the given position and reports the
 * outcome on the view model's events.
 */
class AddSoundCoroutine(
    private val viewModel: SoundAdditionViewModel,
    private val episodeId: Long,
    private val position: Int,
    private val sound: SoundAddition,
    private val isTransition: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.segmentRepository.addTransition(episodeId, position, sound)
        // Whatever the repository returns is sent, success or not; send may suspend until the
        // event is taken.
        viewModel._events.send(result)
    }
}
