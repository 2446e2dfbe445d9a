package unnamed

/**
 * Split screen state: Loaded once the segment's audio is decoded into its waveform.
 */
sealed class LoadingState {
    /**
     * Start state; there is no waveform to draw yet.
     */
    object Loading : LoadingState()

    data class Loaded(val soundFile: SoundFile) : LoadingState()
}
