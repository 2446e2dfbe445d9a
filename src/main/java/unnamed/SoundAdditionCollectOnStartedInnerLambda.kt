/*
 * Collects the sound-addition state flow, passing each value, null included, to
 * SoundAdditionStateCollector until the flow ends or collection is cancelled.
 */
package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.flow.Flow

class SoundAdditionCollectOnStartedInnerLambda(
    private val stateFlow: Flow<SoundAddition?>,
    private val activity: SoundAdditionActivity
) {
    suspend operator fun invoke() {
        stateFlow
            .collect(
                SoundAdditionStateCollector(activity)
            )
    }
}
