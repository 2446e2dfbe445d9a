/*
 * Hands each AudioResult from the equalizer command's flow to ApplyEqualizerResultLambda,
 * switching to the main dispatcher first because the handler writes view-model state. Emission
 * suspends until the handler returns, so results are applied in the order they arrive.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ApplyEqualizerResultCollector(
    private val viewModel: AudioEqualizerViewModel,
    private val outputFilePath: String,
    private val duration: Long
) : FlowCollector<AudioResult> {
    override suspend fun emit(value: AudioResult) {
        withContext(Dispatchers.Main) {
            ApplyEqualizerResultLambda(
                viewModel,
                value,
                outputFilePath,
                duration
            )()
        }
    }
}
