package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the three melody lists and starts fetching their files.
 */
class DownloadSoundsTask(
    private val manager: DownloadSoundAdditionManager,
    private val backgrounds: List<SoundAddition>,
    private val sounds: List<SoundAddition>,
    private val transitions: List<SoundAddition>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; all three lists go to the manager in one call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.downloadSounds(backgrounds, sounds, transitions)
    }
}
