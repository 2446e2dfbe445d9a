package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a sound the user unlocked, so it stays unlocked.
 */
class UnlockedSoundCoroutine(
    private val viewModel: SoundAdditionViewModel,
    private val sound: SoundAddition,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Saves the sound object as given, changing none of its fields first.
        viewModel.soundAdditionRepository.updateSound(sound)
    }
}
