package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import java.io.File

suspend inline fun processEchoCoroutine(
    viewModel: AudioEchoViewModel,
    splitRequest: SplitRequest,
    strength: Float,
    delay: Int
) {
    deleteFileCoroutine(viewModel.echoFilePath.value)
    val segment = viewModel.segmentRepository.getSegmentFromId(splitRequest.segmentId)
        .getValueOrNull() ?: return
    val path = viewModel.getOriginalFilePath()
    val file = File(path)
    val dataSlice = viewModel.createEchoInputData(strength, delay)
    // Total length adds the last echo delay to the source duration so the trailing echo fits.
    val totalDuration =
        dataSlice.delays.last().toLong() + file.getAudioDuration()
    val updatedSegment = segment.copy(
        lastModified = System.currentTimeMillis(),
        duration = totalDuration,
        name = viewModel.getFileName(),
        status = SegmentStatus.PROCESSING
    )
    // The segment is marked processing before work starts, so observers see its new state first.
    viewModel.segmentRepository.update(updatedSegment)
    viewModel.startEchoProcessing(splitRequest.segmentId, dataSlice, segment.sourceId)
    postEvent(SegmentUpdatedEvent())
    viewModel.resultLiveData.postValue(Unit)
}
