package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioTrimWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(
    context,
    workerParams
) {
    private var audioId: Long = -1
    private var trimStartMs: Long = -1
    private var trimEndMs: Long = -1
    private var completedProcess = true

    override suspend fun doWork(): Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        trimStartMs = inputData.getLong("KEY_TRIM_START_MS", -1)
        trimEndMs = inputData.getLong("KEY_TRIM_END_MS", -1)
        completedProcess = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        // -1 is the default when the key is absent, so a missing id fails the work before any
        // lookup.
        return if (audioId == -1L) Result.failure() else executeTrimSegmentFlow()
    }

    private suspend fun executeTrimSegmentFlow(): Result {
        // Both trim bounds must be supplied; a missing one reads as -1.
        if (trimStartMs < 0 || trimEndMs < 0) return Result.failure()
        val segment =
            segmentRepository.getSegmentFromId(audioId).asSuccess()?.data ?: return Result.failure()
        // The secondary track is trimmed only when present.
        if (
            segment.secondaryPath.takeIf { it.isNotEmpty() }?.let { path ->
                !withContext(Dispatchers.IO) { trimAudio(path, this@AudioTrimWorker) }
            } == true
        ) {
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            return Result.failure()
        }
        if (
            !withContext(Dispatchers.IO) { trimAudio(segment.primaryPath, this@AudioTrimWorker) }
        ) {
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            return Result.failure()
        }

        // Without a completed process the trimmed files stay in place and the stored row is left
        // unchanged.
        if (completedProcess) {
            // The secondary track is preferred as final output when one exists.
            val path = segment.secondaryPath.ifEmpty { segment.primaryPath }
            val updateSegment = segment.copy(
                finalPath = path,
                durationMs = FileUtils.getAudioDuration(File(path)),
                status = SegmentStatus.COMPLETE,
            )
            segmentRepository.updateSegment(updateSegment)
        }

        return Result.success()
    }

}
