/*
 * Helpers for Kotlin state flows. It makes a state flow that accepts a null start value, decides
 * whether buffering a state flow needs a channel-backed wrapper or can return the flow itself, and
 * adds to an integer state flow atomically. NONE and PENDING are shared marker symbols.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class StateFlowUtils {
    public static final Symbol NONE = new Symbol("NONE");
    public static final Symbol PENDING = new Symbol("PENDING");

    public static final <T> MutableStateFlow<T> stateFlow(T t) {
        if (t == null) {
            // A null start value is replaced with the library's null surrogate object before the
            // flow is created.
            t = (T) NullSurrogateKt.NULL;
        }
        return StateFlowKt.MutableStateFlow(t);
    }

    public static final <T> Flow<T> buffer(StateFlow<? extends T> stateFlow, CoroutineContext context, int i, BufferOverflow onBufferOverflow) {
        // With a capacity of 0, 1 or -2 and DROP_OLDEST, the state flow already behaves as asked,
        // so it is returned unwrapped.
        if ((0 <= i && i < 2) || i == -2) {
            if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                return (Flow<T>) stateFlow;
            }
        }
        // Capacity 0 or -3 with SUSPEND also returns the flow itself; every other pairing, for
        // example capacity 5 with SUSPEND, gets a ChannelFlowOperatorImpl wrapper.
        return (!(i == 0 || i == -3) || onBufferOverflow != BufferOverflow.SUSPEND) ? new ChannelFlowOperatorImpl(stateFlow, context, i, onBufferOverflow) : (Flow<T>) stateFlow;
    }

    public static final void addToValue(MutableStateFlow<Integer> mutableStateFlow, int delta) {
        int intValue;
        do {
            // Retries until no other writer changes the value between this read and the swap: with
            // 5 and delta 3, a concurrent change to 6 makes the swap fail, and the next pass
            // writes 9. A sum beyond int range wraps around.
            intValue = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(intValue, intValue + delta));
    }
}
