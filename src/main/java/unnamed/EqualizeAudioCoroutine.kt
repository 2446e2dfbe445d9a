package unnamed

import com.solrilin.podcastmaker.worker.AudioEqualizerWorker
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Applies the worker's equalizer bands to the file in place, writing to a temporary copy first.
 * Returns whether the processing finished successfully.
 */
suspend fun AudioEqualizerWorker.equalizerAudio(filePath: String): Boolean {
    val isSuccess = Ref.BooleanRef()
    val file = File(filePath)
    // The temp file sits beside the original, so a file "a/b.mp3" is written to "a/b_temp.mp3"
    // first.
    val tempPath = "${file.parent ?: ""}${File.separatorChar}${file.nameWithoutExtension}_temp.${file.extension}"
    val tempFile = File(tempPath)
    
    // Each band pair becomes one equalizer filter, chained with commas, with the pair's first
    // value as frequency and second as gain.
    val gainsCommand = bandGains.joinToString(",") { "equalizer=f=${it.first}:width_type=o:width=2:g=${it.second}" }
    val cmd = "-y -i \"${file.path}\" -af ${gainsCommand} \"$tempPath\""

    // The collector sets the result flag as results arrive; it stays false if neither Idle nor
    // Error is emitted.
    cmd.executeCommand().collect(ResultCollector(file, tempFile, isSuccess))
    return isSuccess.element
}
