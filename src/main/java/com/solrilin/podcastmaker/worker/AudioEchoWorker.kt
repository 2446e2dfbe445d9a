/*
 * Applies an echo to a segment's audio, using delay and decay arrays taken from the input data. It
 * echoes the noise-cancelled copy when one exists, then the edited file. If completedProcess is
 * set, it updates finalPath, length and status. doWork fills the public delays and decays before
 * this worker instance is passed to echoAudioCoroutine, so that order must hold.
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
import unnamed.echoAudioCoroutine

class AudioEchoWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {
    private var audioId = -1L
    /**
     * Public and filled in doWork before executeEchoSegmentFlow passes this worker on.
     */
    var decays = floatArrayOf()
    var delays = intArrayOf()
    private var completedProcess = true

    override suspend fun doWork(): Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        delays = inputData.getIntArray("KEY_DELAYS") ?: intArrayOf()
        decays = inputData.getFloatArray("KEY_DECAYS") ?: floatArrayOf()
        completedProcess =
            inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        // Each delay needs a matching decay: delays [100, 200] with decays [0.5] fails here, and
        // so do two empty arrays.
        if (audioId == -1L || decays.isEmpty() || decays.size != delays.size) {
            return Result.failure()
        }
        return executeEchoSegmentFlow()
    }

    private suspend fun executeEchoSegmentFlow(): Result {
        // Any non-Success lookup returns failure without touching the segment's status.
        val segment = segmentRepository.getSegmentFromId(audioId).let {
            if (it is unnamed.Result.Success) {
                it.data
            } else {
                null
            }
        } ?: return Result.failure()
        // An empty noiseCancellingPath means there is no noise-cancelled copy, and it is skipped.
        val isEchoApplied = segment.noiseCancellingPath.isNotEmpty()
        // The noise-cancelled copy is processed first; if it fails, the edited file is not
        // processed at all.
        val isEchoSuccessful = !isEchoApplied || withContext(Dispatchers.IO) {
            echoAudioCoroutine(
                originalPath = segment.noiseCancellingPath,
                worker = this@AudioEchoWorker
            )
        }
        // The && short-circuits, so a failed first pass skips the edited file.
        val isSuccessful = isEchoSuccessful && withContext(Dispatchers.IO) {
            echoAudioCoroutine(
                originalPath = segment.editedPath,
                worker = this@AudioEchoWorker
            )
        }
        if (isSuccessful) {
            // When completedProcess is false, the repository is left unchanged but success is
            // still returned.
            if (completedProcess) {
                // finalPath prefers the noise-cancelled copy when one exists, otherwise the edited
                // file.
                val file = File(if (isEchoApplied) segment.noiseCancellingPath else segment.editedPath)
                // Length is re-read from the chosen file, since the echo can change the audio's
                // duration.
                val duration = AppUtilsKt.getAudioDuration(file)
                val newSegment = segment.copy(
                    finalPath = file.path,
                    length = duration,
                    status = SegmentStatus.COMPLETE
                )
                segmentRepository.updateSegment(newSegment)
            }
            return Result.success()
        } else {
            // Only the status changes, and the segment's paths stay as they were.
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.FAILURE))
            return Result.failure()
        }
    }
}
