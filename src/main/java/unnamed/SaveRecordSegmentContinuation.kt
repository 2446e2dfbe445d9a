/*
 * Moves the current recording into the segment directory and stores it as a segment of the episode
 * with its name, creation time, duration and order; a repository error is passed on, and success
 * becomes Result<Unit>.
 */
package unnamed

import com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartRecordViewModel.saveRecordSegment(
    episodeId: Long,
    recordName: String,
): Result<Unit> {
    val recordFile = File(getCurrentRecordPath())
    // The file keeps its name, so a recording a.m4a lands at <segment directory>/a.m4a.
    val targetFile = File("${segmentPathProvider.segmentDirectory()}/${recordFile.name}")
    copyFile(recordFile, targetFile.path)
    recordFile.delete()
    // Without a preset index, continue after the last stored segment
    val index = if (pieceIndex == -1) (segmentRepository.getLastSegmentIndex(episodeId)
        .getDataOrNull() ?: -1) + 1 else pieceIndex
    // The duration is read from the copied file on the IO dispatcher.
    val duration = withContext(Dispatchers.IO) {
        getAudioDuration(File(targetFile.path))
    }
    return when (val result =
        segmentRepository.insertSegment(
            episodeId = episodeId,
            name = recordName,
            filePath = targetFile.path,
            createdTime = System.currentTimeMillis(),
            duration = duration,
            order = index,
        )
    ) {
        is Result.Error -> Result.Error(result.error)
        is Result.Success -> Result.Success(Unit)
    }
}
