/*
 * WorkManager factory for DownloadFileWorker: each create call builds a new worker from the
 * application component.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.DownloadFileWorker;

/** Creates DownloadFileWorker with its dependencies. */
public final class DownloadFileWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public DownloadFileWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // Each call takes a DAO from the component's provider and builds a sound download path
        // provider over the application taken from the app module.
        return new DownloadFileWorker(context, params, component.localDaoProvider.get(), new SoundDownloadPathProvider(ContextUtils.provideApplication(component.appModule)));
    }
}
