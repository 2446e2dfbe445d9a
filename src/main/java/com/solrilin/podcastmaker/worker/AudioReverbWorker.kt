/*
 * Runs a reverb pass over a segment's audio as a WorkManager coroutine worker. doWork copies the
 * input data into the fields, then beginReverbFlow looks up the segment and processes its
 * noise-cancelled copy, when one exists, before its edited file, both on the IO dispatcher.
 * Success may mark the segment complete, and a failed pass marks it failed.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import unnamed.AppUtilsKt
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.getDataOrNull
import unnamed.reverbAudioCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AudioReverbWorker(
    context: Context,
    workerParams: WorkerParameters,
    val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {

    var audioId: Long = -1
    /**
     * beginReverbFlow reads this, so calling it before doWork throws
     * UninitializedPropertyAccessException.
     */
    lateinit var irFilePath: String
    var reverbWeight: Int = 0
    var processCompleted = true

    override suspend fun doWork(): ListenableWorker.Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        irFilePath = inputData.getString("KEY_IR_FILEPATH") ?: ""
        // The safe cast means a weight stored as any type other than Int, such as a Long, silently
        // becomes 0.
        reverbWeight = inputData.keyValueMap["KEY_REVERB_WEIGHT"] as? Int ?: 0
        processCompleted = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        return beginReverbFlow()
    }

    suspend fun beginReverbFlow(): ListenableWorker.Result {
        // These early failures return without writing anything, so the segment's stored status is
        // left unchanged.
        if (audioId == -1L || irFilePath.isEmpty())
            return ListenableWorker.Result.failure()
        val defaultSegment = segmentRepository.getSegmentFromId(audioId).getDataOrNull()
            ?: return ListenableWorker.Result.failure()

        val hasThumbnail = defaultSegment.noiseCancellingPath.isNotEmpty()
        var success = true
        if (hasThumbnail) {
            success = withContext(Dispatchers.IO) {
                // The worker passes itself along with the file path.
                reverbAudioCoroutine(
                    defaultSegment.noiseCancellingPath,
                    this@AudioReverbWorker
                )
            }
        }
        // Stops after a failed noise-cancelled pass, so the edited file is left unprocessed.
        success = success && withContext(Dispatchers.IO) {
            reverbAudioCoroutine(defaultSegment.editedPath, this@AudioReverbWorker)
        }
        if (success) {
            // When false, success is returned without updating the segment record.
            if (processCompleted) {
                // The final path points at the noise-cancelled file when one exists, otherwise at
                // the edited file.
                val file = File(if (hasThumbnail) defaultSegment.noiseCancellingPath else defaultSegment.editedPath)
                segmentRepository.updateSegment(
                    defaultSegment.copy(
                        length = AppUtilsKt.getAudioDuration(file),
                        status = SegmentStatus.COMPLETE,
                        finalPath = file.path
                    )
                )
            }
            return ListenableWorker.Result.success()
        }
        segmentRepository.updateSegment(defaultSegment.copy(status = SegmentStatus.FAILURE))
        return ListenableWorker.Result.failure()
    }
}
