package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitViewModel

suspend fun processSplitCoroutine(viewModel: AudioSplitViewModel, request: AudioEditData) {
    // Markers are split offsets into the original audio; sorting makes consecutive differences
    // positive piece durations. Duplicate markers give a zero-length piece.
    val sortedPositions = viewModel.splitMarkers.value.toList().sorted()

    // With no markers there is nothing to split, so the UI is released without touching the
    // database.
    if (sortedPositions.isEmpty()) {
        viewModel.quitEvents.trySend(Unit)
        return
    }

    // N markers cut the audio into N + 1 pieces, e.g. markers [30, 90] give three pieces.
    val segmentCount = sortedPositions.size + 1
    val now = System.currentTimeMillis()

    val segmentIds: ArrayList<Long> = arrayListOf()

    // Parent segment — entry segment retains original audioId and file
    val parentResult = viewModel.segmentRepository.getSegmentFromId(request.id)
    // If the parent segment cannot be loaded, the function returns without signalling splitDone.
    val originalSegment = (parentResult as? Result.Success)?.value ?: return

    segmentIds.add(originalSegment.id)

    // Save original duration before updating the segment
    val originalDuration = originalSegment.length

    // Only name, start date, duration and status change; the rest stays as it was
    val parentSegment = originalSegment.copy(
        name = viewModel.getFileName() + viewModel.context.getString(R.string.split_piece_format, 1, segmentCount),
        createdTime = now,
        length = sortedPositions.first(),
        status = SegmentStatus.PROCESSING,
    )
    // The parent keeps its id and audioId and becomes piece 1, running from zero to the first
    // marker.
    viewModel.segmentRepository.updateSegment(parentSegment)

    // Shift the following segments to make room for the new pieces
    val episodeResult = viewModel.segmentRepository.getSegmentsByEpisodeIdSync(originalSegment.episodeId)
    val allSegments = (episodeResult as? Result.Success)?.value.orEmpty()
    // Later segments move down by segmentCount - 1 slots so the new pieces fit right after the
    // parent, e.g. with three pieces position 5 becomes 7.
    val segmentIndexList: List<Pair<Long, Int>> = allSegments
        .filter { it.order > originalSegment.order }
        .map { it.id to it.order + segmentCount - 1 }

    val result = mutableMapOf<Long, Int>()
    segmentIndexList.forEach { result[it.first] = it.second }
    viewModel.segmentRepository.updateIndices(result)

    // Additional segments — each gets its own new Segment row
    for (partIndex in 1 until segmentCount) {
        val splitName = viewModel.getFileName() + viewModel.context.getString(R.string.split_piece_format, partIndex + 1, segmentCount)
        val splitNow = System.currentTimeMillis()
        // Calculate the duration for this segment
        val segmentDuration = if (partIndex < sortedPositions.size) {
            // A middle piece spans from the previous marker to this one, e.g. markers [30, 90]
            // give 60.
            sortedPositions[partIndex] - sortedPositions[partIndex - 1]
        } else {
            // Last segment - use remaining duration
            originalDuration - sortedPositions[partIndex - 1]
        }
        val newIndex = originalSegment.order + partIndex
        val createResult = viewModel.segmentRepository.insertSegment(
            episodeId = originalSegment.episodeId,
            name = splitName,
            filePath = "",
            createdTime = splitNow,
            duration = segmentDuration,
            order = newIndex,
            status = SegmentStatus.PROCESSING
        )
        if (createResult is Result.Success) {
            // A failed create leaves that piece out of segmentIds, so the list can be shorter than
            // segmentCount.
            segmentIds.add(createResult.value.id)
        }
    }

    // The parent id comes first in segmentIds, matching the piece order along sortedPositions.
    viewModel.processSplit(segmentIds, sortedPositions, originalSegment.backgroundMusicId)

    // Notify UI that split started successfully
    viewModel.quitEvents.trySend(Unit)
}
