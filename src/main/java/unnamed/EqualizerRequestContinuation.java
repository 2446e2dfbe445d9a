/*
 * Saved state for one suspended call of the view model's enqueueEqualizer. The view model stores
 * progress in label and local values in the fields, and Kotlin's coroutine machinery calls
 * invokeSuspend to resume.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel", f = "AudioEqualizerViewModel.kt", l = 192, m = "enqueueEqualizer")
public final class EqualizerRequestContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final AudioEqualizerViewModel this$0;

    public EqualizerRequestContinuation(AudioEqualizerViewModel audioEqualizerViewModel, Continuation<? super EqualizerRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = audioEqualizerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, the Kotlin state machine's marker that this call is a
        // resumption; the zero and null arguments that follow are placeholders, and the real state
        // comes from this object.
        this.label |= 0x80000000;
        return this.this$0.enqueueEqualizer(0L, null, null, 0L, this);
    }
}
