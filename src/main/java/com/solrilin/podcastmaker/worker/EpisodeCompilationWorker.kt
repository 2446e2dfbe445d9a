/*
 * Builds a single audio file for an episode from its segments as a WorkManager coroutine job.
 * doWork reads the episode id and a foreground flag from the input data, loads the episode from
 * the repository and passes it to compileEpisode. That method either copies a lone segment or
 * streams a concatenation, turning each AudioResult into a work Result through handleAudioResult.
 * Progress goes through updateProgress, which acts only when the foreground flag is set: it
 * creates the notification channel on first use, stores its id in channelId, and posts a
 * cancellable foreground notification. On an error or cancellation the partial output file is
 * deleted.
 */
package com.solrilin.podcastmaker.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.management.AudioResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import unnamed.AppUtilsKt
import unnamed.Episode
import unnamed.EpisodePathProvider
import unnamed.PodcastRepository
import unnamed.Result as RepositoryResult
import unnamed.concatInputs
import java.io.File
import kotlin.math.roundToInt

internal class EpisodeCompilationWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val episodeRepository: PodcastRepository,
    private val episodePathProvider: EpisodePathProvider,
) : CoroutineWorker(context, workerParams) {
    /**
     * Copied from the input data in doWork; when false, updateProgress posts nothing.
     */
    private var isForeground: Boolean = false
    private var episodeId = -1L
    /**
     * Empty means the channel has not been set up yet; below Android O it stays empty, so the
     * setup check runs on every update but does no work.
     */
    private var channelId = ""

    override suspend fun doWork(): Result {
        episodeId = inputData.getLong("KEY_EPISODE_ID", -1)
        isForeground = inputData.getBoolean("KEY_IS_FOREGROUND", false)
        // The input data defaults to -1 when the key is missing, so a job without an id fails at
        // once.
        if (episodeId == -1L) {
            return Result.failure()
        }
        val episode = episodeRepository.getEpisode(episodeId)
        if (episode !is RepositoryResult.Success) {
            return Result.failure()
        }
        // Shows the foreground notification at 0% before any audio work starts.
        updateProgress(0)
        return compileEpisode(episode.data)
    }

    private fun deleteFile(filePath: String) {
        File(filePath).run {
            if (exists()) {
                delete()
            }
        }
    }

    private suspend fun compileEpisode(episode: Episode): Result = withContext(Dispatchers.IO) {
        // The output name joins the episode id and title; slashes in the title become underscores
        // so the file stays in the episode folder.
        val outputPath = "${episodePathProvider.invoke()}/${episode.id}_${episode.title.replace('/', '_')}.m4a"
        when {
            episode.segments.isEmpty() -> Result.failure()
            episode.segments.size == 1 -> {
                // A single segment needs no joining, so its file is copied straight to the output
                // path.
                AppUtilsKt.copyFile(File(episode.segments.first().finalPath), outputPath)
                updateProgress(100)
                Result.success(
                    workDataOf(
                        "KEY_RESULT_OUTPUT_PATH" to outputPath,
                    )
                )
            }
            else -> {
                val inputPaths = episode.segments.map { it.finalPath }
                val totalDuration = episode.segments.sumOf { it.length }
                // Stays a failure if the flow ends without emitting Idle or Error.
                var processResult: Result = Result.failure()
                try {
                    // Each emission is mapped by handleAudioResult; collection blocks until the
                    // concatenation flow completes.
                    concatInputs(inputFilePaths = inputPaths, outputFilePath = outputPath).collect audio@{ result ->
                        // A null result leaves the previous result in place.
                        processResult = handleAudioResult(result, outputPath, totalDuration) ?: return@audio
                    }
                } catch (e: CancellationException) {
                    // A cancelled concatenation may leave a partial file, so it is removed and the
                    // job reports failure instead of rethrowing.
                    deleteFile(outputPath)
                    processResult = Result.failure()
                }
                return@withContext processResult
            }
        }
    }

    /**
     * Returns null for results that should not change the outcome, such as progress statistics and
     * unhandled states.
     */
    suspend fun handleAudioResult(
        result: AudioResult,
        outputPath: String,
        totalDuration: Long
    ): Result? {
        return when (result) {
            is AudioResult.Idle -> {
                updateProgress(100)
                Result.success(
                    workDataOf(
                        "KEY_RESULT_OUTPUT_PATH" to outputPath,
                    )
                )
            }
            is AudioResult.Statistics -> {
                // Progress is the elapsed time over the summed segment lengths. For example, time
                // 30000 with a total of 120000 gives 25.
                updateProgress(((result.time * 100.0f) / totalDuration).roundToInt())
                return null
            }
            is AudioResult.Error -> {
                deleteFile(outputPath)
                Result.failure()
            }
            else -> {
                // Any other result leaves the caller's current result as it is.
                null
            }
        }
    }

    private suspend fun updateProgress(progress: Int) {
        // The notification and setForeground calls run on the main dispatcher, immediately if the
        // caller is already there.
        withContext(Dispatchers.Main.immediate) {
            if (!isForeground) {
                return@withContext
            }
            // The pending intent cancels this work request by its id and is attached as the
            // notification's Cancel action.
            val pendingIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
            if (channelId.isEmpty()) {
                channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        COMPILATION_CHANNEL_ID,
                        COMPILATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    channel.apply {
                        lightColor = Color.BLUE
                        // Importance is lowered before the channel is registered, so the channel
                        // is created with low importance.
                        importance = NotificationManager.IMPORTANCE_LOW
                        lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    }
                    // If the service lookup returns null, no channel is created, but its id is
                    // still stored and used.
                    ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)?.run {
                        createNotificationChannel(channel)
                    }
                    COMPILATION_CHANNEL_ID
                } else {
                    ""
                }
            }
            val notification = NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle(applicationContext.getString(R.string.compiling_episode))
                .setContentText(applicationContext.getString(R.string.progress_format, progress))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .also {
                    it.addAction(android.R.drawable.ic_delete, applicationContext.getString(R.string.cancel), pendingIntent)
                }
                .build()
            // The fixed notification id 1000 makes each progress update replace the same
            // notification.
            setForeground(
                ForegroundInfo(
                    1000,
                    notification
                )
            )
        }
    }

    companion object {
        private const val COMPILATION_CHANNEL_ID = "episode_compilation"
        private const val COMPILATION_CHANNEL_NAME = "Episode Compilation Notification"
    }
}
