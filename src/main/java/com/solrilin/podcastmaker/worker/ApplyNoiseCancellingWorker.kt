/*
 * Loads a segment by the id in the input data and runs an FFmpeg-style denoise command over its
 * edited file, writing to a sibling file. It then records the outcome in the repository. The
 * command reports its progress as a flow of AudioResult values. Idle is handled as success and
 * Error as failure, and the last of these decides the worker's Result. doWork must fill audioId
 * and completedProcess before applyNoiseCancelling reads them.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solrilin.podcastmaker.management.AudioResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.executeCommand
import unnamed.logError

class ApplyNoiseCancellingWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {
    /**
     * -1 matches the default passed to getLong, so a missing id is caught by the check in doWork.
     */
    private var audioId = -1L
    private var completedProcess = true

    override suspend fun doWork(): Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        // When false, the segment keeps its status and finalPath; only its noise-cancelled path is
        // set to the denoised file.
        completedProcess =
            inputData.getBoolean("KEY_COMPLETED_PROCESS", true)
        if (audioId == -1L) return Result.failure()
        return applyNoiseCancelling(audioId)
    }

    private suspend fun applyNoiseCancelling(audioId: Long): Result {
        // Stays failure if the flow ends without emitting Idle or Error.
        var result = Result.failure()
        val segmentResult = segmentRepository.getSegmentFromId(audioId)
        if (segmentResult is unnamed.Result.Failure) {
            segmentResult.error.logError()
            return Result.failure()
        }
        // This line is reached only when the result is not Failure, and the cast assumes Success.
        val segment = (segmentResult as unnamed.Result.Success).data
        val segmentFile = File(segment.editedPath)
        // For editedPath /a/b/take.m4a, the output is /a/b/take_noise_canceling.m4a; with no
        // parent directory, the path starts with the separator.
        val noiseCancellingFile = File(
            "${segmentFile.parent ?: ""}${File.separatorChar}${segmentFile.nameWithoutExtension}_noise_canceling.${segmentFile.extension}"
        )

        // The empty file created here is overwritten by the command, because it passes -y.
        if (!noiseCancellingFile.exists()) {
            noiseCancellingFile.createNewFile()
        }
        withContext(Dispatchers.IO) {
            // afftdn: FFT-based denoiser with a -25 dB noise floor
            "-y -i \"${segmentFile.path}\" -af \"afftdn=nf=-25\" -c:v copy \"${noiseCancellingFile.path}\"".executeCommand().collect { process ->
                if (process is AudioResult.Idle) {
                    // With completedProcess true, the segment becomes COMPLETE and its finalPath
                    // points at the denoised file.
                    val newStatus = if (completedProcess) {
                        SegmentStatus.COMPLETE
                    } else {
                        segment.status
                    }
                    val status =
                        if (completedProcess) noiseCancellingFile.path else segment.finalPath
                    segmentRepository.updateSegment(
                        segment.copy(
                            noiseCancellingPath = noiseCancellingFile.path,
                            finalPath = status,
                            status = newStatus
                        )
                    )
                    // Assigned inside collect, so the last Idle or Error emitted sets the returned
                    // result.
                    result = Result.success()
                } else if (process is AudioResult.Error) {
                    // The Error branch changes only status; the segment keeps no noise-cancelled
                    // file.
                    segmentRepository.updateSegment(
                        segment.copy(status = SegmentStatus.FAILURE)
                    )
                    result = Result.failure()
                }
            }
        }
        return result
    }
}
