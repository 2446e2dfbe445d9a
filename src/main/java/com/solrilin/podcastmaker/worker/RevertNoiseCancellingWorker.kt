/*
 * Undoes noise cancelling for one stored segment as background work: doWork reads the segment id
 * and a completed-process flag from the input data, then revertNoiseCancelling loads the segment,
 * deletes its noise-cancelled file and writes the cleared segment back. A missing id or a failed
 * lookup ends the work as a failure.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.SegmentStatus
import unnamed.SegmentRepository
import unnamed.Result as SegmentResult
import unnamed.logError
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RevertNoiseCancellingWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {
    private var segmentId: Long = -1
    /**
     * Defaults to true when the input lacks the key, so the segment is marked complete unless the
     * caller passes false.
     */
    private var completedProcess = true

    override suspend fun doWork(): Result {
        segmentId = inputData.getLong("KEY_AUDIO_ID", -1L)
        completedProcess = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        // -1 is the default given to getLong, so it marks an id that was never passed in.
        if (segmentId == -1L) {
            return Result.failure()
        }
        return revertNoiseCancelling(segmentId)
    }

    private suspend fun revertNoiseCancelling(segmentId: Long): Result {
        // A failed lookup is logged and fails the work before any file is touched.
        return when (val segmentResult = segmentRepository.getSegmentFromId(segmentId)) {
            is SegmentResult.Failure -> {
                logError(segmentResult.error)
                Result.failure()
            }

            is SegmentResult.Success -> withContext(Dispatchers.IO) {
                val audioSegment = segmentResult.value
                // A noise-cancelled file that is already gone is skipped, and the record is still
                // updated.
                val file = File(audioSegment.noiseCancellingPath)
                if (file.exists()) {
                    file.delete()
                }
                // Clearing noiseCancellingPath makes readers that prefer it when it is non-empty
                // fall back to the edited recording. A finished process plays the edited
                // recording again; an unfinished one keeps its final path and status for the
                // work chained after it.
                val originalSegment = audioSegment.copy(
                    noiseCancellingPath = "",
                    finalPath = if (completedProcess) audioSegment.editedPath else audioSegment.finalPath,
                    status = if (completedProcess) SegmentStatus.COMPLETE else audioSegment.status
                )
                segmentRepository.updateSegment(originalSegment)
                Result.success()
            }
        }
    }
}
