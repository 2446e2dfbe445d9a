/*
 * Each create call builds a new AudioTrimWorker from WorkManager's context and parameters. It
 * takes the episode DAO from the component's provider at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.AudioTrimWorker;

/** Creates AudioTrimWorker with its dependencies. */
public final class AudioTrimWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public AudioTrimWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new AudioTrimWorker(context, params, component.episodeDaoProvider.get());
    }
}
