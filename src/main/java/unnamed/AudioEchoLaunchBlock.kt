/*
 * Runs as a coroutine block for the echo view model. It stops playback, derives the temp path and
 * echo input, then collects applyEcho's results, switching to the main dispatcher to apply each
 * one. loadingEvents is true for the whole run, and the session id is stored while running and
 * reset to -1 at the end. On success the saved state gets the temp path and its measured duration;
 * on cancel or error the path is cleared.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The echo preview (Apply): writes the echo with the chosen delay and volume into
 * "<name>_temp.<ext>" beside the original, which is then played instead of it.
 */
class AudioEchoLaunchBlock(private val model: AudioEchoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val originalPath = model.originalFilePath
        // With no original file chosen, nothing runs and loading never turns on.
        if (originalPath.isEmpty()) return
        model.stopPlayback()
        val originalFile = File(originalPath)
        // /music/talk.mp3 gives /music/talk_temp.mp3; a file with no parent gives a path starting
        // with the separator.
        val tempFilePath = "${originalFile.parent.orEmpty()}${File.separatorChar}${originalFile.nameWithoutExtension}_temp.${originalFile.extension}"
        val echoData = model.createEchoInputData(model.volume.value, model.delay.value)
        // The echo tail makes the output longer than the source by the last delay.
        val outputDuration = AppUtilsKt.getAudioDuration(originalFile) + echoData.delays.last()
        model.loadingEvents.value = true

        applyEcho(originalPath, echoData.delays, echoData.decays, tempFilePath).collect {
            withContext(Dispatchers.Main) {
                when (it) {
                    is AudioResult.Idle -> {
                        // A cancelled session ends as Idle too, so the cancel flag decides.
                        if (model.savedStateHandle.get<Boolean>(AudioEchoViewModel.KEY_IS_CANCELLING_ECHO_SESSION) == true) {
                            model.setIsCancellingEchoSession(false)
                            model.savedStateHandle[AudioEchoViewModel.KEY_ECHO_FILE_PATH] = ""
                        } else {
                            model.progressState.value = 100
                            model.savedStateHandle[AudioEchoViewModel.KEY_ECHO_FILE_PATH] = tempFilePath
                            model.savedStateHandle[AudioEchoViewModel.KEY_AUDIO_DURATION] =
                                AppUtilsKt.getAudioDuration(File(tempFilePath))
                        }
                        model.setCurrentEchoSessionId(-1L)
                        model.loadingEvents.value = false
                    }

                    is AudioResult.Session -> model.setCurrentEchoSessionId(it.sessionId)

                    is AudioResult.Statistics -> {
                        // Progress is time over the longer output length, so time 4500 over
                        // outputDuration 9000 gives 50; anything past the end is capped at 100.
                        val percent = (it.time.toFloat() / outputDuration * 100).roundToInt()
                        model.progressState.value = if (percent <= 100) percent else 100
                    }

                    is AudioResult.Error -> {
                        // The cancel flag is cleared here too, so a later run's Idle is not taken
                        // for a cancelled one.
                        model.savedStateHandle[AudioEchoViewModel.KEY_ECHO_FILE_PATH] = ""
                        model.setIsCancellingEchoSession(false)
                        model.setCurrentEchoSessionId(-1L)
                        model.loadingEvents.value = false
                        model.showMessage(it.error, false)
                    }
                }
            }
        }
    }
}
