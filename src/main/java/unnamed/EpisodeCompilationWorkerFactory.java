package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker;

/** Creates EpisodeCompilationWorker with its dependencies. */
public final class EpisodeCompilationWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public EpisodeCompilationWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // Each call takes an episode store from the component's provider and an episode path
        // provider over the application from the app module.
        return new EpisodeCompilationWorker(context, params, component.episodeStoreProvider.get(), new EpisodePathProvider(ContextUtils.provideApplication(component.appModule)));
    }
}
