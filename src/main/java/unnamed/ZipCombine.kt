/*
 * Emits the transform of the first two entries of values; any further entries are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

@Suppress("KotlinConstantConditions")
internal suspend fun <R> FlowCollector<R>.emitCombined(
    values: Array<Any?>,
    transform: suspend (Any?, Any?) -> R
) {
    val v0 = values[0]
    val v1 = values[1]
    return emit(transform(v0, v1))
}
