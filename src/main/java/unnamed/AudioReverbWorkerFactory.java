/*
 * Each create call builds a new AudioReverbWorker from WorkManager's context and parameters. It
 * takes the episode DAO from the component's provider at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.AudioReverbWorker;

/** Creates AudioReverbWorker with its dependencies. */
public final class AudioReverbWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public AudioReverbWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new AudioReverbWorker(context, params, component.episodeDaoProvider.get());
    }
}
