/*
 * Trims the audio tracks of one segment record and, when processing is complete, records the final
 * path, duration and COMPLETE status. doWork reads the id, trim bounds and completion flag into
 * fields, with -1 standing for a missing value, and the worker passes itself to the trim routine.
 * A failed trim marks the segment as FAILURE.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtilsKt
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.asSuccess
import unnamed.trimAudioCoroutine

class AudioTrimWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(
    context,
    workerParams
) {
    private var audioId: Long = -1
    var trimStartMs: Long = -1
    var trimEndMs: Long = -1
    private var completedProcess = true

    override suspend fun doWork(): Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        trimStartMs = inputData.getLong("KEY_TRIM_START_MS", -1)
        trimEndMs = inputData.getLong("KEY_TRIM_END_MS", -1)
        completedProcess = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        return if (audioId == -1L) Result.failure() else executeTrimSegmentFlow()
    }

    private suspend fun executeTrimSegmentFlow(): Result {
        // Negative bounds fail without changing the segment's stored status.
        if (trimStartMs < 0 || trimEndMs < 0) return Result.failure()
        val segment =
            segmentRepository.getSegmentFromId(audioId).asSuccess()?.data ?: return Result.failure()
        // The noise-cancelled track is trimmed only when present.
        if (
            segment.noiseCancellingPath.takeIf { it.isNotEmpty() }?.let { path ->
                !withContext(Dispatchers.IO) { trimAudioCoroutine(path, this@AudioTrimWorker) }
            } == true
        ) {
            // If this trim fails, the edited track is never trimmed.
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            return Result.failure()
        }
        if (
            !withContext(Dispatchers.IO) { trimAudioCoroutine(segment.editedPath, this@AudioTrimWorker) }
        ) {
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            return Result.failure()
        }

        // When processing is not complete, success leaves the stored record unchanged.
        if (completedProcess) {
            // The noise-cancelled track is preferred as final output when one exists.
            val path = segment.noiseCancellingPath.ifEmpty { segment.editedPath }
            val updateSegment = segment.copy(
                finalPath = path,
                length = AppUtilsKt.getAudioDuration(File(path)),
                status = SegmentStatus.COMPLETE,
            )
            segmentRepository.updateSegment(updateSegment)
        }

        return Result.success()
    }

}
