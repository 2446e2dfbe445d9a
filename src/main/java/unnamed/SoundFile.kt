package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Waveform of an audio file for AudioEditWaveView: one gain (RMS of a frame of 16-bit samples)
 * per frame, and the file's duration.
 */
class SoundFile(@JvmField val samples: List<Int>, @JvmField val durationMillis: Long) {

    companion object {
        /**
         * Must equal the -ar value; durations are computed from it.
         */
        private const val SAMPLE_RATE = 8000
        private const val SAMPLES_PER_FRAME = 256

        /**
         * Decodes the file to mono 8 kHz PCM with ffmpeg and reads its frame gains; null when the
         * file can't be decoded.
         */
        suspend fun create(path: String): SoundFile? = withContext(Dispatchers.IO) {
            val pcmFile = File.createTempFile("waveform", ".pcm")
            var decoded = false
            "-y -i \"$path\" -ac 1 -ar $SAMPLE_RATE -f s16le \"${pcmFile.path}\"".executeCommand()
                .collect { if (it is AudioResult.Idle) decoded = true }
            val bytes = pcmFile.readBytes()
            // Deleted before the decode check, so a failed run leaves no temp file.
            pcmFile.delete()
            if (!decoded) return@withContext null

            val pcm = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            val count = pcm.remaining()
            val gains = ArrayList<Int>(count / SAMPLES_PER_FRAME + 1)
            var start = 0
            while (start < count) {
                // The last frame may be short; its mean uses its own sample count.
                val end = minOf(start + SAMPLES_PER_FRAME, count)
                var sum = 0.0
                for (i in start until end) {
                    val sample = pcm.get(i).toDouble()
                    sum += sample * sample
                }
                gains.add(sqrt(sum / (end - start)).toInt())
                start = end
            }
            // 16000 samples at 8000 Hz give 2000 ms; an empty decode gives no gains and 0.
            SoundFile(gains, count * 1000L / SAMPLE_RATE)
        }
    }
}
