/*
 * Checks the microphone by opening a mono 16-bit AudioRecord at the recording sample rate and
 * briefly starting it. A failure to construct, initialize or start the recorder means it is
 * unavailable, and a recorder that was constructed is released in every case.
 */
package unnamed

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Whether the microphone can be opened now: another app that holds it makes the probe fail.
 */
fun isMicrophoneAvailable(context: Context): Boolean {
    val sampleRate = RecordingRepository.SAMPLE_RATE
    val bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    val probe = try {
        AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
    } catch (e: RuntimeException) {
        return false
    }
    return try {
        // An uninitialized recorder returns false here, and the finally block still releases it.
        if (probe.state != AudioRecord.STATE_INITIALIZED) return false
        probe.startRecording()
        val available = probe.recordingState == AudioRecord.RECORDSTATE_RECORDING
        probe.stop()
        available
    } catch (e: RuntimeException) {
        false
    } finally {
        probe.release()
    }
}
