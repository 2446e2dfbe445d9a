package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class CollectableFlow<T> : Flow<T> {
    /**
     * The method is final, so every collection goes through the SafeCollector bound to the
     * caller's context.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // The block-backed flow is the only implementation, so its block runs directly.
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            // This runs even when the block throws or the collection is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
