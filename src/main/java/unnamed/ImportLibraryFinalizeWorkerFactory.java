/*
 * Builds ImportLibraryFinalizeWorker for HiltWorkerFactory, taking the podcast DAO from the
 * application component.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.ImportLibraryFinalizeWorker;

/** Creates ImportLibraryFinalizeWorker with its dependencies. */
public final class ImportLibraryFinalizeWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public ImportLibraryFinalizeWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // The DAO is fetched from its provider at each creation, so every worker gets whatever the
        // provider returns at that moment.
        return new ImportLibraryFinalizeWorker(context, params, component.podcastDaoProvider.get());
    }
}
