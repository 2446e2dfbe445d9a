package unnamed;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel$deleteSegmentInternal$2", f = "MainPostCastViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteSegmentInternal extends SuspendLambda implements Function2<Object, Object, Object> {
    // Despite its name, viewModel holds the segment whose files are removed.
    public DeleteSegmentInternal(AudioSegment audioSegment, Continuation<? super DeleteSegmentInternal> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = audioSegment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteSegmentInternal) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteSegmentInternal(this.viewModel, (Continuation) continuation);
    }

    // Deletes the edited, noise-cancelled and final files of the segment, skipping any that do not exist.
    // Failures from the first two deletes are ignored.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Variable names do not match the paths: exportFile holds noiseCancellingPath and
        // trimmedFile holds finalPath.
        File localFile = new File(viewModel.editedPath);
        if (!localFile.exists()) {
            localFile = null;
        }
        if (localFile != null) {
            localFile.delete();
        }
        File exportFile = new File(viewModel.noiseCancellingPath);
        if (!exportFile.exists()) {
            exportFile = null;
        }
        if (exportFile != null) {
            exportFile.delete();
        }
        File trimmedFile = new File(viewModel.finalPath);
        if (!trimmedFile.exists()) {
            trimmedFile = null;
        }
        // Only the final path's delete result is returned; null means that file did not exist.
        return trimmedFile != null ? Boolean.valueOf(trimmedFile.delete()) : null;
    }

    public final AudioSegment viewModel;
}
