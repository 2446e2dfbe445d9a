/*
 * Mixes a reverb into an audio file by running a command-line filter, then reports progress and
 * the outcome through the view model. It builds a temp output path beside the source, starts the
 * command and collects its flow of results. Each result is handled on the main dispatcher before
 * it touches view-model state. Session id, progress, loading flag, and the saved output path and
 * duration are updated as results arrive.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal suspend fun applyReverb(
    viewModel: AudioReverbViewModel,
    reverbSettings: ReverbItem,
    reverbWeight: Int
) {
    val originalFile = File(viewModel.originalFilePath)
    // The output sits beside the source with a _temp suffix, so /rec/talk.mp3 becomes
    // /rec/talk_temp.mp3.
    val tempFileName = "${originalFile.parent.orEmpty()}${File.separatorChar}${originalFile.nameWithoutExtension}_temp.${originalFile.extension}"
    val tempFile = File(tempFileName)
    if (tempFile.exists()) tempFile.delete()
    tempFile.createNewFile()

    val audioDuration = AppUtilsKt.getAudioDuration(originalFile)
    // afir convolves the original with the reverb file as an impulse response. amix then blends
    // the original with that result using weights 100 and reverbWeight, and -y lets the command
    // overwrite the temp file.
    val mixFilterCommand = "-y -i \"${viewModel.originalFilePath}\" -i \"${reverbSettings.filePath}\" -filter_complex '[0] [1] afir=dry=10:wet=10 [reverb]; " +
            "[0] [reverb] amix=inputs=2:weights=100 ${reverbWeight}' \"$tempFileName\""

    mixFilterCommand.executeCommand()
        .collect {
            withContext(Dispatchers.Main) {
                when (it) {
                    is AudioResult.Idle -> {
                        // A cancelled run also ends in Idle, so this saved flag decides whether
                        // the temp output is published or the path is cleared.
                        val isCancel = viewModel.savedStateHandle.get<Boolean>("KEY_IS_CANCELLING_REVERB_SESSION")
                            ?: false
                        if (isCancel) {
                            viewModel.setCancellingReverbSession(false)
                            viewModel.savedStateHandle["KEY_REVERB_FILE_PATH"] =
                                ""
                        } else {
                            viewModel.progressState.value = 100
                            viewModel.savedStateHandle["KEY_REVERB_FILE_PATH"] = tempFileName
                            val duration = AppUtilsKt.getAudioDuration(File(tempFileName))
                            viewModel.savedStateHandle["KEY_AUDIO_DURATION"] = duration
                        }
                        viewModel.setCurrentReverbSessionId(-1)
                        viewModel.loadingEvents.value = false
                    }
                    is AudioResult.Session -> {
                        viewModel.setCurrentReverbSessionId(it.sessionId)
                    }

                    is AudioResult.Statistics -> {
                        val duration = it.time
                        // Progress is elapsed time over the source duration, so 30 of 120 gives
                        // 25, and the result is capped at 100.
                        val percent = (duration.toFloat() / audioDuration * 100).roundToInt()
                        viewModel.progressState.value = if (percent <= 100) percent else 100
                    }

                    is AudioResult.Error -> {
                        viewModel.savedStateHandle["KEY_REVERB_FILE_PATH"] = ""
                        viewModel.setCancellingReverbSession(false)
                        viewModel.setCurrentReverbSessionId(-1)
                        viewModel.loadingEvents.value = false
                        viewModel.showMessage(message = it.error, isInfo = false)
                    }
                }
            }
        }


}
