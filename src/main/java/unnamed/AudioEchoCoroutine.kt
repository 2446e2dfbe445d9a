/*
 * Applies an echo to an audio file in place: the effect writes to a sibling temp file, and when
 * the result flow reports Idle the temp file is moved over the original. Returns true only if Idle
 * was the last Idle or Error result seen.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.worker.AudioEchoWorker
import java.io.File

suspend fun echoAudioCoroutine(originalPath: String, worker: AudioEchoWorker): Boolean {
    var result = false
    val originalFile = File(originalPath)
    // For "/x/ep.mp3" this gives "/x/ep_temp.mp3".
    val tempPathFile = (originalFile.parent ?: "") + File.separatorChar +
            "${originalFile.nameWithoutExtension}_temp.${originalFile.extension}"
    val tempFile = File(tempPathFile)
    applyEcho(
        inputFilePath = originalFile.path,
        delays = worker.delays.toList(),
        decays = worker.decays.toList(),
        outputFilePath = tempPathFile
    ).collect {
        when (it) {
            is AudioResult.Idle -> {
                originalFile.delete()
                originalFile.createNewFile()
                tempFile.renameTo(originalFile)
                result = true
            }

            is AudioResult.Error -> {
                result = false
            }

            else -> {}
        }
    }
    return result
}
