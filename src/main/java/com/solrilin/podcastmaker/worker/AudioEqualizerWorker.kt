package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import unnamed.AppUtilsKt
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.equalizerAudio
import unnamed.getDataOrNull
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
        val defaultSegment = segmentRepository.getSegmentFromId(audioId).getDataOrNull()
            ?: return ListenableWorker.Result.failure()

        // A non-empty noiseCancellingPath means a noise-cancelled copy exists, and it is
        // processed before the edited file.
        val hasThumbnail = defaultSegment.noiseCancellingPath.isNotEmpty()
        var success = true
        if (hasThumbnail) {
            success = withContext(Dispatchers.IO) {
                equalizerAudio(
                    defaultSegment.noiseCancellingPath
                )
            }
        }
        // Short-circuits: if the noise-cancelled file failed, the edited file is never processed.
        success = success && withContext(Dispatchers.IO) {
            equalizerAudio(defaultSegment.editedPath)
        }
        if (success) {
            if (processCompleted) {
                // The noise-cancelled file, when present, becomes the segment's final path, and its
                // duration is measured after processing.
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
        // Any processing failure is written back as FAILURE; a missing segment or missing input
        // returns failure without a write.
        segmentRepository.updateSegment(defaultSegment.copy(status = SegmentStatus.FAILURE))
        return ListenableWorker.Result.failure()
    }
}
