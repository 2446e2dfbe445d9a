/*
 * Enqueues the one-time reverb data worker on the IO dispatcher, unless the preference flag says
 * the data is already initialised or works with the same tag are all still unfinished.
 */
package unnamed

import androidx.work.OneTimeWorkRequestBuilder
import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel
import com.solrilin.podcastmaker.worker.InitReverbDataWorker
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioReverbViewModel.checkInitReverbDataCoroutine() {
    withContext(Dispatchers.IO) {
        if (!mySharePreference.initReverbIrData) {
            val statuses = workManager.getWorkInfosByTag("InitReverbDataWorker")
            var running = false
            try {
                // get() blocks on the WorkManager future, which is why the body runs on
                // Dispatchers.IO. An execution failure or interruption leaves running false, so
                // the work is enqueued anyway.
                val workInfos = statuses.get()
                // Counts as scheduled only when none of the tagged works has finished
                if (workInfos.isNotEmpty()) {
                    running = workInfos.all { !it.state.isFinished }
                }
            } catch (e: ExecutionException) {
            } catch (e: InterruptedException) {
            }
            if (!running) {
                val build = OneTimeWorkRequestBuilder<InitReverbDataWorker>()
                    .addTag("InitReverbDataWorker").build()
                workManager.enqueue(build)
            }
        }
    }
}
