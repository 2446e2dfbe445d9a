/*
 * Exposes a ChannelFlow's library-internal collectTo, so callers can push the flow's elements into
 * a given producer scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

class CollectToFunCollector<T>(
    private val flow: ChannelFlow<T>
) {
    suspend fun collect(scope: ProducerScope<T>) {
        flow.collectTo(scope)
    }
}
