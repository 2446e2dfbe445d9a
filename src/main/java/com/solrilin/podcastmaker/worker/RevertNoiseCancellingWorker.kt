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

/**
 * Undoes noise cancelling on a segment by deleting its filtered file and pointing the segment back
 * at a path that still exists.
 */
class RevertNoiseCancellingWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {
    private var segmentId: Long = -1
    private var completedProcess = true

    override suspend fun doWork(): Result {
        // -1 means no id was supplied, so the worker fails without touching the repository.
        segmentId = inputData.getLong("KEY_AUDIO_ID", -1L)
        // Defaults to true, so a missing flag is treated as a finished process.
        completedProcess = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        if (segmentId == -1L) {
            return Result.failure()
        }
        return revertNoiseCancelling(segmentId)
    }

    private suspend fun revertNoiseCancelling(segmentId: Long): Result {
        return when (val segmentResult = segmentRepository.getSegmentFromId(segmentId)) {
            is SegmentResult.Failure -> {
                logError(segmentResult.error)
                Result.failure()
            }

            is SegmentResult.Success -> withContext(Dispatchers.IO) {
                val audioSegment = segmentResult.value
                val file = File(audioSegment.filePath)
                if (file.exists()) {
                    file.delete()
                }
                // Clearing filePath makes readers that prefer filePath when it is non-empty fall
                // back to processedFilePath. An unfinished process resets to the original
                // recording and keeps its current status.
                val originalSegment = audioSegment.copy(
                    filePath = "",
                    processedFilePath = if (completedProcess) audioSegment.processedFilePath else audioSegment.originalFilePath,
                    status = if (completedProcess) SegmentStatus.COMPLETE else audioSegment.status
                )
                segmentRepository.updateSegment(originalSegment)
                Result.success()
            }
        }
    }
}
