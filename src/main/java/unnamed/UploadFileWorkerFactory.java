/*
 * Creates an UploadFileWorker from the context and parameters that WorkManager hands to the
 * factory.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.UploadFileWorker;

/** Creates UploadFileWorker with its dependencies. */
public final class UploadFileWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public UploadFileWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // Each call builds a new worker, because WorkManager expects a fresh instance for every
        // run of the work.
        return new UploadFileWorker(context, params);
    }
}
