/*
 * Each create call builds a new AudioEqualizerWorker from WorkManager's context and parameters. It
 * takes the episode DAO from the component's provider at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.AudioEqualizerWorker;

/** Creates AudioEqualizerWorker with its dependencies. */
public final class AudioEqualizerWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public AudioEqualizerWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new AudioEqualizerWorker(context, params, component.episodeDaoProvider.get());
    }
}
