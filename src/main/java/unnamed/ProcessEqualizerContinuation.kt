/*
 * Applies a segment's equalizer edit. It deletes the current preview file, stores the segment as
 * PROCESSING under the trimmed name, and queues the equalizer job with the current bands. It then
 * posts the done event and closes the screen.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Does nothing when the lookup is not a Result.Success or its data is null.
 */
suspend fun AudioEqualizerViewModel.processEqualizer(request: AudioEditData) {

    ((segmentRepository.getSegmentFromId(request.id) as? Result.Success<*>)?.data as AudioSegment?)?.let { segment ->

        val filePath = equalizerFilePath.value

        // File deletion runs on the IO dispatcher; a missing file is skipped.
        withContext(Dispatchers.IO) { deleteFile(filePath) }

        val updateSegment = segment.copy(
            name = getFileName(),
            createdTime = System.currentTimeMillis(),
            status = SegmentStatus.PROCESSING
        )
        segmentRepository.updateSegment(updateSegment)

        val eqBands = showEqBands.value
        // Band frequencies and gains stay in matching order, so position i in both arrays describes
        // the same band.
        val indexes = eqBands.map { it.frequency }.toIntArray()
        val gains = eqBands.map { it.gain }.toFloatArray()

        enqueueEqualizer(request.id, indexes, gains, segment.backgroundMusicId)

        postEvent(ProcessingDoneEvent())
        quitEvents.trySend(Unit)
    }

}
