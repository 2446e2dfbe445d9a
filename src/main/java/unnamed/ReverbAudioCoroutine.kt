package unnamed

import com.solrilin.podcastmaker.worker.AudioReverbWorker
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Mixes the worker's impulse response into the file with the worker's weight, as the reverb
 * preview does, writing "<name>_temp.<ext>" first and then replacing the file with it. Returns
 * whether the processing finished successfully.
 */
suspend fun reverbAudioCoroutine(filePath: String, worker: AudioReverbWorker): Boolean {
    val isSuccess = Ref.BooleanRef()
    val file = File(filePath)
    // For /music/a.mp3 the temp path is /music/a_temp.mp3.
    val tempPath = "${file.parent ?: ""}${File.separatorChar}${file.nameWithoutExtension}_temp.${file.extension}"
    // -y lets a temp file left by an earlier run be overwritten.
    val cmd = "-y -i \"${file.path}\" -i \"${worker.irFilePath}\" -filter_complex '[0] [1] afir=dry=10:wet=10 [reverb]; " +
            "[0] [reverb] amix=inputs=2:weights=100 ${worker.reverbWeight}' \"$tempPath\""

    // isSuccess starts false and stays false unless the collector sets it.
    cmd.executeCommand().collect(ResultCollector(file, File(tempPath), isSuccess))
    return isSuccess.element
}
