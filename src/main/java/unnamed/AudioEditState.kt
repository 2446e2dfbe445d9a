package unnamed

/**
 * Trim screen state: Ready once the segment's audio is decoded into its waveform.
 */
sealed class AudioEditState {
    /**
     * No decoded audio yet, so there is no waveform.
     */
    object Idle : AudioEditState()

    data class Ready(val soundFile: SoundFile) : AudioEditState()
}
