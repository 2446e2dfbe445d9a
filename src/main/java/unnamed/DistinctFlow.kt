/*
 * Emits an upstream value only when its key is not equivalent to the key of the last emitted
 * value, as judged by areEquivalent; the first value always passes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Marks that no key has been seen yet
private val NO_KEY = Any()

class DistinctFlow<out T>(
    val upstream: Flow<T>,
    private val keySelector: Function1<T, Any?>,
    private val areEquivalent: Function2<Any?, Any?, Boolean>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        var previousKey: Any? = NO_KEY
        upstream.collect { value ->
            val key = keySelector(value)
            // The sentinel lets even a null key count as a real first key.
            if (previousKey === NO_KEY || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
