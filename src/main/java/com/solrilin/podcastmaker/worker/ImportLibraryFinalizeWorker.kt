/*
 * Re-encodes a stored audio entry to AAC in the background and records the outcome in the library.
 * doWork reads the id into audioId, and processImportFinalize uses it to load the entry, run the
 * encoding command into a sibling temp file, and move that file onto the original path. The
 * entry's status becomes FAILURE or COMPLETE to match the worker result.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solrilin.podcastmaker.management.AudioResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.executeCommand
import unnamed.LibraryRepository
import unnamed.SegmentStatus
import java.io.File

@HiltWorker
class ImportLibraryFinalizeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val audioStorageRepository: LibraryRepository
) : CoroutineWorker(context, workerParams) {

    /**
     * -1 marks a missing id and is set by doWork before processImportFinalize reads it.
     */
    private var audioId: Long = -1

    override suspend fun doWork(): Result {
        audioId = inputData.getLong("KEY_AUDIO_ID", -1)
        return processImportFinalize()
    }

    private suspend fun processImportFinalize(): Result {
        if (audioId == -1L) {
            return Result.failure()
        }

        // Any non-Success response ends the job as failure without changing the entry's status.
        val audio = when (val response = audioStorageRepository.getAudioById(audioId)) {
            is unnamed.Result.Success -> response.data
            else -> null
        } ?: return Result.failure()

        val inputFile = File(audio.filePath)
        // For /music/song.mp3 this gives /music/song_temp.m4a.
        val outputFile = File("${inputFile.parent ?: ""}${File.separatorChar}${inputFile.nameWithoutExtension}_temp.m4a")

        // Re-encode to AAC into a temp file that replaces the original on success
        val ffmpegCommand = "-y -i ${quoteArgument(inputFile.path)} -c:a aac -b:a 192k ${quoteArgument(outputFile.path)}"
        var success = false

        // The flag follows the last Error or Idle event, so a run ending on Idle counts as success
        // even after an earlier Error.
        ffmpegCommand.executeCommand().collect {
            when (it) {
                is AudioResult.Error -> {
                    success = false
                }
                is AudioResult.Idle -> {
                    success = true
                }
                else -> Unit
            }
        }

        if (!success) {
            audioStorageRepository.updateAudio(
                audio.copy(
                    status = SegmentStatus.FAILURE
                )
            )
            return Result.failure()
        }

        // Keeps the entry's filePath pointing at the re-encoded audio.
        outputFile.renameTo(inputFile)
        audioStorageRepository.updateAudio(audio.copy(status = SegmentStatus.COMPLETE))
        return Result.success()
    }

    private fun quoteArgument(value: String): String {
        // A path containing a double quote is wrapped in single quotes instead.
        return if (value.contains('"')) "'$value'" else "\"$value\""
    }
}
