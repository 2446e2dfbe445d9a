/*
 * Each create call builds a new AudioEchoWorker from WorkManager's context and parameters. It
 * takes the episode DAO from the component's provider at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.solrilin.podcastmaker.worker.AudioEchoWorker;

/** Creates AudioEchoWorker with its dependencies. */
public final class AudioEchoWorkerFactory implements WorkerAssistedFactory {
    public final ApplicationComponent component;

    public AudioEchoWorkerFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        return new AudioEchoWorker(context, params, component.episodeDaoProvider.get());
    }
}
