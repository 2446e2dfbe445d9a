/*
 * Converts each emitted list of SoundAdditionEntity values into a list of SoundAddition via
 * toSoundAddition, and passes that list to the wrapped downstream collector.
 */
package unnamed

import com.solrilin.podcastmaker.data.local.SoundAdditionEntity
import kotlinx.coroutines.flow.FlowCollector

internal class EntityMappingCollector(
    private val downstream: FlowCollector<List<SoundAddition>>,
) : FlowCollector<List<SoundAdditionEntity>> {

    override suspend fun emit(value: List<SoundAdditionEntity>) {
        downstream.emit(value.map { it.toSoundAddition() })
    }
}
