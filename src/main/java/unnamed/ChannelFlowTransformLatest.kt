// Extends internal kotlinx.coroutines flow classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Maps each upstream value through a suspending transform, keeping only the transform for the
 * newest value alive. The ChannelFlowOperator base runs flowCollect into its channel-backed
 * collector, and create rebuilds this operator when context, capacity or overflow policy is fused.
 */
internal class ChannelFlowTransformLatest<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<R> {
        // Keeps the same transform and upstream, so fusion changes only buffering and context.
        return ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)
    }

    // Each new upstream value cancels and awaits the transform still running for the previous one.
    override suspend fun flowCollect(collector: FlowCollector<R>) {
        // Each transform is launched as a child of this scope, so collection returns only after
        // the last transform ends, and a failure in any child cancels the rest.
        coroutineScope {
            var previousFlow: Job? = null
            flow.collect { value ->
                previousFlow?.apply {
                    cancel(ChildCancelledException())
                    // Joining before launching the next transform means the old one has stopped
                    // emitting, so outputs for two values never interleave.
                    join()
                }
                // UNDISPATCHED starts the transform at once in the collecting coroutine, so it
                // runs up to its first suspension before upstream sends the next value.
                previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                    collector.transform(value)
                }
            }
        }
    }
}
