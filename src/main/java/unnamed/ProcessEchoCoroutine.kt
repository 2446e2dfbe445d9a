/*
 * Starts echo processing for a segment: it removes the old echo file, marks the segment as
 * processing with its new length, queues the echo work, then posts an update event and signals the
 * screen to quit.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import java.io.File

suspend inline fun processEchoCoroutine(
    viewModel: AudioEchoViewModel,
    splitRequest: AudioEditData,
    strength: Float,
    delay: Int
) {
    deleteFileCoroutine(viewModel.echoFilePath.value)
    val segment = viewModel.segmentRepository.getSegmentFromId(splitRequest.id)
        .getValueOrNull() ?: return
    val path = viewModel.originalFilePath
    val file = File(path)
    val dataSlice = viewModel.createEchoInputData(strength, delay)
    // Last delay plus source duration, e.g. 500 + 10000 gives 10500.
    val totalDuration =
        dataSlice.delays.last().toLong() + AppUtilsKt.getAudioDuration(file)
    val updatedSegment = segment.copy(
        createdTime = System.currentTimeMillis(),
        length = totalDuration,
        name = viewModel.getFileName(),
        status = SegmentStatus.PROCESSING
    )
    viewModel.segmentRepository.updateSegment(updatedSegment)
    viewModel.enqueueEchoWork(splitRequest.id, dataSlice, segment.backgroundMusicId)
    postEvent(SegmentUpdatedEvent())
    viewModel.quitEvents.trySend(Unit)
}
