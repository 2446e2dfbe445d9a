/*
 * Makes SetBackgroundMusicWorker instances for WorkManager with the given context and parameters,
 * taking the episode DAO from the application component's provider.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker;

/** Creates SetBackgroundMusicWorker with its dependencies. */
public final class SetBackgroundMusicWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public SetBackgroundMusicWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // The provider is asked again on every create call, so each worker receives whatever the
        // provider supplies at that moment.
        return new SetBackgroundMusicWorker(context, params, component.episodeDaoProvider.get());
    }
}
