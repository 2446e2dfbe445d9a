/*
 * Copies the bytes behind a content Uri into a local File on a coroutine and yields true only if
 * the whole stream was copied. The coroutine machinery calls create or invoke to make a fresh
 * instance bound to a CoroutineScope, then invokeSuspend does the copy in one pass without
 * suspending. The copy loop checks the scope after each read, so cancelling the scope stops the
 * copy. Any Exception inside the copy gives false rather than an error, and both streams are
 * closed in every case.
 */
package unnamed;

import android.net.Uri;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(
        c = "com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel$copyFileToAppStorage$2",
        f = "LibraryViewModel.kt",
        l = {},
        m = "invokeSuspend")
public final class CopyFileToAppStorageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope passed to create or invoke; invokeSuspend reads it to test for
    // cancellation.
    public Object scope;
    public final LibraryViewModel viewModel;
    public final Uri uri;
    public final File file;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a new instance per start so that each run gets its own scope and continuation,
        // while sharing the same view model, source Uri and target File.
        CopyFileToAppStorageCoroutine coroutine = new CopyFileToAppStorageCoroutine(this.viewModel, this.uri, this.file, (Continuation) completion);
        coroutine.scope = value;
        return (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        CopyFileToAppStorageCoroutine coroutine = new CopyFileToAppStorageCoroutine(this.viewModel, this.uri, this.file, (Continuation) completion);
        coroutine.scope = coroutineScope;
        // Runs the body at once with Unit because invokeSuspend never suspends and returns its
        // Boolean directly.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            InputStream input = null;
            FileOutputStream output = null;
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resumed result carries a failure, before any file work starts.
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;

            Boolean copied;
            try {
                // The context comes from the view model; openInputStream returns null when the
                // provider cannot supply a stream.
                input = this.viewModel.getContext().getContentResolver().openInputStream(uri);
                if (input == null) {
                    // A null stream gives false without creating the target file; the finally
                    // block still runs but has nothing to close.
                    return false;
                }
                output = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int size;
                while (true) {
                    size = input.read(buffer);
                    // read returns -1 at end of stream, which counts as a full copy; an empty
                    // source therefore gives true and an empty file.
                    if (size <= 0) {
                        copied = true;
                        break;
                    }

                    // Stop copying once the coroutine is cancelled
                    if (!CoroutineScopeKt.isActive(coroutineScope)) {
                        // Bytes already written stay in the target file, so a false result can
                        // leave a partial copy behind.
                        copied = false;
                        break;
                    }

                    output.write(buffer, 0, size);
                }
            } catch (Exception e) {
                // The finally block still closes both streams before this value is returned.
                copied = false;
                return copied;
            } finally {
                // An error from close is not caught by the inner catch; it reaches the outer catch
                // and is rethrown.
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }

            return copied;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public CopyFileToAppStorageCoroutine(
            LibraryViewModel viewModel,
            Uri uri,
            File file,
            Continuation<? super CopyFileToAppStorageCoroutine> c) {
        // The arity 2 matches the two arguments taken by invoke: the scope and the completion.
        super(2, (Continuation) c);
        this.viewModel = viewModel;
        this.uri = uri;
        this.file = file;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
