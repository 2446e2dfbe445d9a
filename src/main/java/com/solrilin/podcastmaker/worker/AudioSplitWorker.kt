/*
 * Splits one recording into consecutive pieces and points a group of segment records at them.
 * doWork copies the ids, split points and completion flag from the input data into fields before
 * executeSplitFlow runs, because the worker passes itself to the split routine. Each loaded
 * segment takes the piece that matches its position, and the first segment's source files are
 * deleted afterwards.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtilsKt
import unnamed.AudioSegment
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.asSuccess
import unnamed.prepareSplitSegment

class AudioSplitWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(
    context,
    workerParams
) {
    /**
     * Ids of the segments that receive the pieces, in piece order.
     */
    private lateinit var audioIds: LongArray
    lateinit var splitMs : LongArray
    private var completedProcess = true

    override suspend fun doWork(): Result {
        audioIds = inputData.getLongArray("KEY_AUDIO_IDS") ?: LongArray(0)
        splitMs  = inputData.getLongArray("KEY_SPLIT_MS") ?: LongArray(0)
        completedProcess = inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        return executeSplitFlow()

    }

    private suspend fun executeSplitFlow(): Result {
        // N split points give N+1 pieces, so two points need exactly three ids; any other count
        // fails before the repository is read.
        if (audioIds.size - splitMs.size != 1) return Result.failure()
        val data = segmentRepository.getSegmentsFromIds(audioIds.toList()).asSuccess()?.data
        if (data.isNullOrEmpty()) return Result.failure()
        // Only the first segment's paths name the tracks that get split.
        val zero = data.first()
        val hasSec = zero.noiseCancellingPath.isNotEmpty()
        // The noise-cancelled track, when present, is split first; the edited track is split only if that succeeded.
        if (
            hasSec && !withContext(Dispatchers.IO) {
                prepareSplitSegment(zero.noiseCancellingPath, this@AudioSplitWorker)
            } ||
            !withContext(Dispatchers.IO) {
                prepareSplitSegment(zero.editedPath, this@AudioSplitWorker)
            }
        ) {
            // A failed split marks every loaded segment as FAILURE.
            data.forEach { segment ->
                segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            }
            return Result.failure()
        }
        data.forEachIndexed { index: Int, segment: AudioSegment ->
            val primaryPath =
                File(zero.editedPath).buildIndexedPath(index.toString())
            val secondaryPath = if (hasSec) {
                File(zero.noiseCancellingPath).buildIndexedPath(index.toString())
            } else ""
            // The noise-cancelled piece becomes the final output only when processing is complete
            // and a noise-cancelled track exists.
            val finalPath =
                if (completedProcess && hasSec) secondaryPath
                else primaryPath
            // When processing is not complete, each segment keeps its existing status.
            val status =
                if (completedProcess) SegmentStatus.COMPLETE
                else segment.status
            val updateSegment = segment.copy(
                editedPath = primaryPath,
                noiseCancellingPath = secondaryPath,
                finalPath = finalPath,
                length = AppUtilsKt.getAudioDuration(File(finalPath)),
                status = status,
            )
            segmentRepository.updateSegment(updateSegment)
        }
        // The source tracks are removed only after every segment record has been rewritten.
        File(zero.editedPath).apply {
            if (exists()) delete()
        }
        File(zero.noiseCancellingPath).apply {
            if (exists()) delete()
        }
        File(zero.finalPath).apply {
            if (exists()) delete()
        }
        return Result.success()
    }

    private fun File.buildIndexedPath(key: String): String {
        // With no parent directory, the result starts with the separator.
        return "${parent ?: ""}${File.separatorChar}${nameWithoutExtension}_$key.$extension"
    }
}
