/*
 * Merges several flows into one: whenever any source emits, once each has emitted at least once,
 * the latest values go to a five-argument combiner whose result is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlow<R>(
    private val flows: Array<Flow<Any?>>,
    private val combiner: suspend (Any?, Any?, Any?, Any?, Any?) -> R
) : Flow<R> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<R>) {
        collector.combineInternal(
            flows,
            { null },
            CombineTransform(combiner)::transform
        )
    }

    private class CombineTransform<R>(
        private val combiner: suspend (Any?, Any?, Any?, Any?, Any?) -> R
    ) {
        suspend fun transform(
            collector: kotlinx.coroutines.flow.FlowCollector<R>,
            values: Array<Any?>
        ) {
            // Reads only indexes 0 to 4, so fewer than five flows makes values[4] throw and extra
            // flows are ignored.
            collector.emit(
                combiner.invoke(
                    values[0],
                    values[1],
                    values[2],
                    values[3],
                    values[4]
                )
            )
        }
    }
}
