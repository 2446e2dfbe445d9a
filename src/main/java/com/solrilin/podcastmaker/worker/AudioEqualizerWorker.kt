package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.getAudioDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Runs an equalizer pass over a segment's audio files and marks the segment COMPLETE or FAILURE in
 * the repository.
 */
class AudioEqualizerWorker(
    context: Context,
    workerParams: WorkerParameters,
    val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {

    var audioId: Long = -1
    var bandGains = listOf<Pair<Int, Float>>()
    /**
     * When false, a successful run leaves the segment record untouched, so a later step can finish
     * it.
     */
    var processCompleted = true

    override suspend fun doWork(): ListenableWorker.Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        val centerFreqs = inputData.getIntArray("KEY_GAIN_CENTER_FREQ")
        val gains = inputData.getFloatArray("KEY_EQUALIZER_GAIN")
        // Bands are only taken when both arrays are present and have the same size
        if (centerFreqs != null && centerFreqs.isNotEmpty()) {
            if (gains != null && centerFreqs.size == gains.size) {
                bandGains = centerFreqs.indices.map { index -> centerFreqs[index] to gains[index] }
            }
        }
        processCompleted = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        return executeEqualizeFlow()
    }

    suspend fun executeEqualizeFlow(): ListenableWorker.Result {
        // A missing id or no valid bands fails at once, before the repository is read or changed.
        if (audioId == -1L || bandGains.isEmpty())
            return ListenableWorker.Result.failure()
        val defaultSegment = segmentRepository.getSegmentFromId(audioId).successOr(null)
            ?: return ListenableWorker.Result.failure()

        // A non-empty editedPath means an edited copy exists, and it is processed before the
        // original.
        val hasThumbnail = defaultSegment.editedPath.isNotEmpty()
        var success = true
        if (hasThumbnail) {
            success = withContext(Dispatchers.IO) {
                applicationContext.equalizeAudioCoroutine(
                    defaultSegment.editedPath,
                    this@AudioEqualizerWorker
                )
            }
        }
        // Short-circuits: if the edited file failed, the original is never processed.
        success = success && withContext(Dispatchers.IO) {
            applicationContext.equalizeAudioCoroutine(defaultSegment.originalPath, this@AudioEqualizerWorker)
        }
        if (success) {
            if (processCompleted) {
                // The edited file, when present, becomes the segment's path, and its duration is
                // measured after processing.
                val file = File(if (hasThumbnail) defaultSegment.editedPath else defaultSegment.originalPath)
                segmentRepository.updateSegment(
                    defaultSegment.copy(
                        duration = file.getAudioDuration(),
                        status = SegmentStatus.COMPLETE,
                        path = file.path
                    )
                )
            }
            return ListenableWorker.Result.success()
        }
        // Any processing failure is written back as FAILURE; a missing segment or missing input
        // returns failure without a write.
        segmentRepository.updateSegment(defaultSegment.copy(status = SegmentStatus.FAILURE))
        return ListenableWorker.Result.failure()
    }
}
