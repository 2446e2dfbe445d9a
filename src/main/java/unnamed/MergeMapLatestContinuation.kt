/*
 * Maps each value with a suspending transform, cancelling any unfinished transform when a newer
 * value arrives.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
public fun <T, R> Flow<T>.mergeMapLatest(transform: suspend (T) -> R): Flow<R> =
    transformLatest { emit(transform(it)) }
