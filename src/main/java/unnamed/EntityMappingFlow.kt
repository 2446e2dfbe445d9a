/*
 * Wraps an entity-list flow so that collecting it collects the upstream through an
 * EntityMappingCollector, which yields one mapped SoundAddition list per upstream emission.
 */
package unnamed

import com.solrilin.podcastmaker.data.local.SoundAdditionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntityMappingFlow(
    private val upstream: Flow<List<SoundAdditionEntity>>,
) : Flow<List<SoundAddition>> {

    override suspend fun collect(collector: FlowCollector<List<SoundAddition>>) {
        upstream.collect(EntityMappingCollector(collector))
    }
}
