/*
 * Trims audio into a temporary sibling file that the collector then moves over the original;
 * returns the collector's last recorded result.
 */
package unnamed

import com.solrilin.podcastmaker.worker.AudioTrimWorker
import java.io.File
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Trim audio and replace origin file.
 */
internal suspend inline fun trimAudioCoroutine(
    filePath: String, worker: AudioTrimWorker
): Boolean {
    val file = File(filePath)
    val pathFileTemp =
        file.parent.orEmpty() + File.separatorChar + file.nameWithoutExtension + "_temp." + file.extension
    val result = BooleanRef()
    // Millisecond bounds become seconds, e.g. 1500 and 4000 give start 1.5 and length 2.5.
    val cmd =
        "-y -ss ${worker.trimStartMs / 1000.0} -i \"$filePath\" -t ${(worker.trimEndMs - worker.trimStartMs) / 1000.0} \"$pathFileTemp\""

    cmd.executeCommand().collect(TrimResultCollector(file, pathFileTemp, result))
    return result.element
}
