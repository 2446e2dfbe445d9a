package unnamed

import android.app.Application
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.solrilin.podcastmaker.worker.DownloadFileWorker

/**
 * Sets up the AWS mobile client once per instance; downloads go through the audio manager, not
 * through this client directly.
 */
class DownloadSoundAdditionManager(
    val app: Application,
    private val soundAdditionRepository: AudioManager
) {

    init {

        val context = app.applicationContext
        // Initialization is asynchronous, so the client may not be ready when the constructor
        // returns; results and failures are only logged.
        AWSMobileClient.getInstance().initialize(context, AWSConfiguration(context), object : Callback<UserStateDetails> {

            override fun onResult(userStateDetails: UserStateDetails?) {
                // A null user state logs nothing and returns early.
                logInfo(userStateDetails?.userState?.name ?: return)
            }

            override fun onError(e: Exception?) {
                logInfo(e.toString())
            }
        })
    }

    suspend fun downloadSounds(
        localSounds: List<SoundAddition>,
        remoteSounds: List<SoundAddition>,
        onlineSounds: List<SoundAddition>
    ) {

        // One row per sound: a sound already stored (same category and awsId) keeps its row, with
        // its file and unlock state; only files not downloaded yet are fetched.
        val stored = soundAdditionRepository.getAllSounds().associateBy { it.category to it.awsId }
        // Each list is processed in order, one sound after another, because downloadSound
        // suspends; local, then remote, then online.
        localSounds.filter { (it.category to it.awsId) !in stored }.map { soundAdditionRepository.downloadSound(it) }
        remoteSounds.filter { (it.category to it.awsId) !in stored }.map { soundAdditionRepository.downloadSound(it) }
        onlineSounds.filter { (it.category to it.awsId) !in stored }.map { soundAdditionRepository.downloadSound(it) }
        // Each list holds one category; its files are fetched into that category's folder
        listOf(localSounds, remoteSounds, onlineSounds).map { sounds ->
            sounds.filter { stored[it.category to it.awsId]?.filePath.isNullOrEmpty() }
        }.filter { it.isNotEmpty() }.forEach { sounds ->
            enqueueDownloadWork(sounds.first().category.name.lowercase(), sounds.map { it.awsId })
        }

        logDebug("Done", "DownloadSoundAdditionManager")
    }

    /**
     * Queues one background job carrying the folder and file names (the sounds' awsIds); with an
     * empty list the worker still runs, with an empty array.
     */
    private fun enqueueDownloadWork(folder: String, files: List<String>) {
        val data = Data.Builder()
            .putString("folder", folder)
            .putStringArray("files", files.toTypedArray())
            .build()

        val downloadWorkRequestBuilder = OneTimeWorkRequestBuilder<DownloadFileWorker>()
        downloadWorkRequestBuilder.setInputData(data)
        WorkManager.getInstance(app)
            .run {
                enqueue(downloadWorkRequestBuilder.build())
            }
    }

}
