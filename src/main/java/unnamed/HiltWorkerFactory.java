package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkManager's worker factory: finds the factory of the worker by its class name; an unknown
 * name gives null, so WorkManager builds that worker itself.
 */
public final class HiltWorkerFactory extends WorkerFactory {
    public final Map<String, Provider<?>> workerFactories;

    public HiltWorkerFactory(Map<String, Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // Keys are full class names, so a renamed or moved worker class no longer matches.
        Provider<?> provider = workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        // Every provider in the map must give a WorkerAssistedFactory, or this cast throws.
        return ((WorkerAssistedFactory) provider.get()).create(appContext, workerParameters);
    }
}
