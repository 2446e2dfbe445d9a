/*
 * Collects the flow at one index into a shared channel through an indexed emitter; the shared
 * counter is decremented even when collection fails, so the last collector to finish closes the
 * channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class CombineCollectSuspend(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: Channel<Any?>,
) {
    suspend fun invokeSuspend() {
        try {
            flows[index].collect(CombineEmitter(channel, index))
        } finally {
            // The last flow to finish closes the channel
            if (remaining.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}
