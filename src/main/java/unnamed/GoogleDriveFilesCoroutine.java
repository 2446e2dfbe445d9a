/*
 * Coroutine body that asks the view model's Google Drive storage for the files in one folder and
 * reports the outcome through task listeners. invokeSuspend never suspends: it submits a
 * FolderFilesCallable to the storage's executor with Tasks.call and returns Unit at once. The file
 * list reaches the view model only through FilesLoadedListener, and failures only through
 * FilesLoadFailedListener, not through the coroutine's result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel$getFilesFromGoogleDrive$1", f = "CloudFilesViewModel.kt", l = {}, m = "invokeSuspend")
public final class GoogleDriveFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $folderPath;
    public final /* synthetic */ CloudFilesViewModel this$0;

    public GoogleDriveFilesCoroutine(CloudFilesViewModel cloudFilesViewModel, String str, Continuation<? super GoogleDriveFilesCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, (Continuation) continuation);
        this.this$0 = cloudFilesViewModel;
        this.$folderPath = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same view model and folder path, bound to the new
        // continuation.
        return (Continuation<Unit>) (Continuation) new GoogleDriveFilesCoroutine(this.this$0, this.$folderPath, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body on a new instance right away and returns Unit, since the body finishes
        // without suspending.
        GoogleDriveFilesCoroutine googleDriveFilesCoroutine = new GoogleDriveFilesCoroutine(this.this$0, this.$folderPath, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        googleDriveFilesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        FileStorage fileStorage = this.this$0.googleDrive;
        String str = this.$folderPath;
        Objects.requireNonNull(fileStorage);
        Intrinsics.checkNotNullParameter(str, "folderPath");
        Task call = Tasks.call(fileStorage.executor, new FolderFilesCallable(str, fileStorage));
        Intrinsics.checkNotNullExpressionValue(call, "call(executor,\n         \u2026.execute()\n            })");
        CloudFilesViewModel cloudFilesViewModel = this.this$0;
        // Both listeners are attached without an executor, so the Tasks API calls them on the main
        // thread.
        call.addOnSuccessListener(new FilesLoadedListener(cloudFilesViewModel)).addOnFailureListener(FilesLoadFailedListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
