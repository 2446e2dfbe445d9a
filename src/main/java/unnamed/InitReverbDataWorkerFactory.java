/*
 * Builds InitReverbDataWorker for HiltWorkerFactory with the record DAO, the preferences and a
 * reverb path provider.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.InitReverbDataWorker;

/** Creates InitReverbDataWorker with its dependencies. */
public final class InitReverbDataWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public InitReverbDataWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // A new path provider is made for each worker from the application that the app module
        // supplies; the DAO and the preferences come from their providers at creation time.
        return new InitReverbDataWorker(context, params, component.recordDaoProvider.get(), new ReverbIrPathProvider(ContextUtils.provideApplication(component.appModule)), component.preferencesProvider.get());
    }
}
