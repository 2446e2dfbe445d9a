package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class CombineEmitter(
    private val channel: Channel<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Tags each value with its source flow index so the receiver can tell which flow produced
        // it.
        channel.send(IndexedValue(index, value))
        // Let the other combined flows run before emitting again
        yield()
    }
}
