/*
 * Mixes a background music track under a segment's audio by running a command, and records the
 * outcome on the segment. doWork loads the segment by id, marks it PROCESSING, derives an output
 * path and removes any old output. It then collects the command's result flow: Idle stores the new
 * final path and music id as COMPLETE, and Error marks FAILURE. The work fails only when the
 * segment cannot be loaded; otherwise it returns success once the flow ends, and the mixing
 * outcome is held in the segment status.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solrilin.podcastmaker.management.AudioResult
import unnamed.SegmentStatus
import unnamed.SegmentRepository
import unnamed.executeCommand
import unnamed.Result as SegmentResult
import java.io.File
import kotlinx.coroutines.flow.collect

class SetBackgroundMusicWorker(
    context: Context,
    private val workerParams: WorkerParameters,
    private val segmentRepository: SegmentRepository
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val input = workerParams.inputData
        val segmentId = inputData.getLong("ARG_SEGMENT_ID", -1L)
        val segmentResult = segmentRepository.getSegmentFromId(segmentId)
        // Any result other than Success, including the lookup for the -1 default id, fails the
        // work before anything is written.
        if (segmentResult !is SegmentResult.Success) {
            return Result.failure()
        }
        
        val segment = segmentResult.value
        if (segment.status != SegmentStatus.PROCESSING) {
            segmentRepository.updateSegment(segment.copy(status = SegmentStatus.PROCESSING))
        }
        // A missing sound path becomes an empty string, which is still placed in the command.
        val musicPath = input.getString("ARG_SOUND_PATH") ?: ""
        val musicId = input.getLong("ARG_SOUND_ID", -1L)
        // Prefers the noise-cancelled file when there is one, otherwise uses the edited
        // recording, so an earlier mix is never mixed again.
        val basePath = if (segment.noiseCancellingPath.isNotEmpty()) segment.noiseCancellingPath else segment.editedPath
        // For example /a/rec.m4a becomes /a/rec_bg.m4a, while a path without .m4a, such as
        // /a/rec.wav, becomes /a/rec.wav.m4a.
        var outputPath = basePath.replace(".m4a", "_bg")
        outputPath += ".m4a"
        val outputFile = File(outputPath)
        // Removes a mix left by an earlier run, so the command writes its output fresh.
        if (outputFile.exists()) outputFile.delete()

        // Mixes the looped background track at half volume under the original audio, cut to the original's length
        val command =
            "-i \"$basePath\" -stream_loop -1 -i \"$musicPath\" -filter_complex \"[0:0]volume=1[a];[1:0]volume=0.5[b];[a][b]amix=inputs=2:duration=first\" \"$outputPath\""
        val executeFlow = command.executeCommand()
        executeFlow.collect { audioResult ->
            when (audioResult) {
                is AudioResult.Idle -> {
                    segmentRepository.updateSegment(
                        segment.copy(
                            finalPath = outputPath,
                            backgroundMusicId = musicId,
                            status = SegmentStatus.COMPLETE
                        )
                    )
                }

                is AudioResult.Error -> {
                    // finalPath stays as it was, so the segment keeps its previous playable file
                    // while the music id is reset to -1.
                    segmentRepository.updateSegment(
                        segment.copy(
                            finalPath = segment.finalPath,
                            backgroundMusicId = -1,
                            status = SegmentStatus.FAILURE
                        )
                    )
                }

                else -> {}
            }
        }
        return Result.success()
    }
}
