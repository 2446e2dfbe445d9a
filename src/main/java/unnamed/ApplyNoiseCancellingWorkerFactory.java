/*
 * Each create call builds a new ApplyNoiseCancellingWorker from the context and parameters
 * WorkManager supplies. It takes the episode DAO from the component's provider at that moment
 * instead of keeping one.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.ApplyNoiseCancellingWorker;

/** Creates ApplyNoiseCancellingWorker with its dependencies. */
public final class ApplyNoiseCancellingWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public ApplyNoiseCancellingWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new ApplyNoiseCancellingWorker(context, params, component.episodeDaoProvider.get());
    }
}
