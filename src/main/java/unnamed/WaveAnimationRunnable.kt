package unnamed

import com.solrilin.podcastmaker.customViews.AudioRecordWaveView

/**
 * Redraws the wave on every animation frame while it records.
 */
class WaveAnimationRunnable(private val waveView: AudioRecordWaveView) : Runnable {
    override fun run() {
        waveView.invalidate()
        // Re-posting stops once recording ends, but the last frame is still drawn first.
        if (waveView.isRecording) {
            waveView.postOnAnimation(this)
        }
    }
}
