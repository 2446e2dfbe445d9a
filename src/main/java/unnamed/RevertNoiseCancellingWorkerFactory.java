/*
 * Worker factory that builds a RevertNoiseCancellingWorker from the context and parameters
 * WorkManager passes in, together with an episode DAO taken from the application component.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.RevertNoiseCancellingWorker;

/** Creates RevertNoiseCancellingWorker with its dependencies. */
public final class RevertNoiseCancellingWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public RevertNoiseCancellingWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // The DAO provider is asked again on each create call.
        return new RevertNoiseCancellingWorker(context, params, component.episodeDaoProvider.get());
    }
}
