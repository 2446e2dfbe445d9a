/*
 * Applies one result of the equalizer command to the view model. A session result stores the id,
 * and statistics become a progress value from 0 to 100. Idle and Error both end the run by
 * resetting the session id to -1 and clearing the loading flag, and each either records or clears
 * the output path.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
import kotlin.math.roundToInt

class ApplyEqualizerResultLambda(
    private val viewModel: AudioEqualizerViewModel,
    private val result: AudioResult,
    private val savedFilePath: String,
    private val duration: Long
) {
    operator fun invoke() {
        when (result) {
            is AudioResult.Idle -> {
                // Idle marks the end of a run. If a cancel was requested, the output path is
                // cleared instead of published and isCancelling is reset; otherwise progress jumps
                // to 100.
                if (viewModel.savedStateHandle
                        .get<Boolean>("KEY_IS_CANCELLING_EQUALIZER_SESSION") == true
                ) {
                    viewModel.isCancelling = false
                    viewModel.savedStateHandle["KEY_EQUALIZER_FILE_PATH"] = ""
                } else {
                    viewModel.progressState.value = 100
                    viewModel.savedStateHandle["KEY_EQUALIZER_FILE_PATH"] = savedFilePath
                }
                viewModel.currentSessionId = -1L
                viewModel.loadingEvents.value = false
            }

            is AudioResult.Session -> {
                viewModel.currentSessionId =
                    result.sessionId
            }

            is AudioResult.Statistics -> {
                // Progress is elapsed time over total duration as a percentage. For example, time
                // 45000 with duration 60000 gives 75, and any value above 100 is shown as 100.
                val progress = ((result.time.toFloat() / duration) * 100).roundToInt()
                viewModel.progressState.value =
                    if (progress <= 100)
                        progress
                    else
                        100
            }

            is AudioResult.Error -> {
                viewModel.savedStateHandle["KEY_EQUALIZER_FILE_PATH"] = ""
                viewModel.isCancelling = false
                viewModel.currentSessionId = -1L
                viewModel.loadingEvents.value = false
                viewModel.showMessage(result.error, false)
            }
        }
    }
}
