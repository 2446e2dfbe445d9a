package unnamed

import com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel
import java.io.File

/**
 * Saves the recording as a piece of the library under the given name. The recording is copied,
 * and left in place only when a segment save still follows (a recording made for an episode).
 */
class SaveRecordPieceCoroutine(
    private val viewModel: StartRecordViewModel,
    private val name: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val recordFile = File(viewModel.getCurrentRecordPath())
        // The copy keeps the file name. For example, rec_1.m4a becomes <library dir>/rec_1.m4a.
        val target = copyFile(recordFile, "${viewModel.libraryAudioPathProvider.audioDirectoryPath()}/${recordFile.name}")
        // The original is deleted before the insert, so a failed insert leaves only the copy.
        if (viewModel.recordMode !is RecordMode.AddSegment) {
            recordFile.delete()
        }
        // Duration is measured on the copy, because the original may already be gone. The inserted
        // audio is not returned, only success or its error.
        return when (val result = viewModel.audioStorageRepository.insertAudio(
            name = name,
            path = target.path,
            createdDate = System.currentTimeMillis(),
            duration = getAudioDuration(target),
            status = SegmentStatus.COMPLETE,
        )) {
            is Result.Error -> Result.Error(result.error)
            is Result.Success -> Result.Success(Unit)
        }
    }
}
