/*
 * Re-applies a reverb to one audio segment. The steps run in order: delete the previous reverb
 * output on the IO dispatcher, load the segment, save it under a new name with PROCESSING status,
 * call applyReverb, then post a ProcessingDoneEvent and leave audio editing.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessReverbCoroutine(
    private val viewModel: AudioReverbViewModel,
    private val request: AudioEditData,
    private val params: ReverbItem,
    private val position: Int
) {
    suspend fun invoke() {
        // Remove the previous reverb output before processing again
        val oldFile = File(viewModel.reverbFilePath.value)
        withContext(Dispatchers.IO) {
            if (oldFile.exists()) oldFile.delete()
        }

        val result = viewModel.segmentRepository.getSegmentFromId(request.id)
        // If the lookup fails, the method returns quietly after the old output has already been
        // deleted.
        val reverbSegment: AudioSegment = (result as? Result.Success)?.value ?: return

        val fileName = viewModel.getFileName()
        val processingSegment = reverbSegment.copy(
            name = fileName,
            createdTime = System.currentTimeMillis(),
            status = SegmentStatus.PROCESSING
        )
        // The result of this update is not checked, so applyReverb is called either way.
        viewModel.segmentRepository.updateSegment(processingSegment)

        viewModel.applyReverb(
            request.id,
            params.filePath,
            position,
            reverbSegment.backgroundMusicId
        )
        postEvent(ProcessingDoneEvent())
        viewModel.quitAudioEdit()
    }
}
