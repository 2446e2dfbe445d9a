package unnamed;

import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker;

@DebugMetadata(
        c = "com.solrilin.podcastmaker.worker.EpisodeCompilationWorker",
        f = "EpisodeCompilationWorker.kt",
        l = {162,170},
        m = "onAudioResult"
)
public final class OnAudioResultContinuation extends ContinuationImpl {

    public Object resultValue;
    public int continuationState;
    public Object intermediateResult;

    public final EpisodeCompilationWorker worker;

    public OnAudioResultContinuation(EpisodeCompilationWorker worker, Continuation<? super OnAudioResultContinuation> completion) {
        super((Continuation)completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering, so onAudioResult can read the resumed value from this object.
        this.resultValue = result;
        // high bit flags the continuation as resumed
        this.continuationState |= Integer.MIN_VALUE;
        return EpisodeCompilationWorker.onAudioResult(this.worker, null, null, 0L, this);
    }
}
