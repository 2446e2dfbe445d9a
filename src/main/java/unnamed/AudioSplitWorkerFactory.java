/*
 * Each create call builds a new AudioSplitWorker from WorkManager's context and parameters. It
 * takes the episode DAO from the component's provider at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.AudioSplitWorker;

/** Creates AudioSplitWorker with its dependencies. */
public final class AudioSplitWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public AudioSplitWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new AudioSplitWorker(context, params, component.episodeDaoProvider.get());
    }
}
