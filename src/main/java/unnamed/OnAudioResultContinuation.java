/*
 * Holds the suspended state of the worker's handleAudioResult coroutine. On resume it records the
 * result, flags itself as resumed, and calls that method again with itself as the continuation.
 */
package unnamed;

import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.solrilin.podcastmaker.worker.EpisodeCompilationWorker",
        f = "EpisodeCompilationWorker.kt",
        l = {162,170},
        m = "handleAudioResult"
)
public final class OnAudioResultContinuation extends ContinuationImpl {

    public Object resultValue;
    // invokeSuspend sets the sign bit on each resume, and it stays set through the re-entry.
    public int continuationState;
    // Holds a value kept across a suspension point.
    public Object intermediateResult;

    public final EpisodeCompilationWorker worker;

    public OnAudioResultContinuation(EpisodeCompilationWorker worker, Continuation<? super OnAudioResultContinuation> completion) {
        super((Continuation)completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering, so handleAudioResult can read the resumed value from this object.
        this.resultValue = result;
        // high bit flags the continuation as resumed
        this.continuationState |= Integer.MIN_VALUE;
        // The null and zero arguments are not read for state on this path. Passing this object
        // lets the method continue from what is stored here, and its return value goes straight
        // back to the coroutine machinery.
        return this.worker.handleAudioResult(null, null, 0L, this);
    }
}
