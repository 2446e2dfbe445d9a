/*
 * Reverts noise cancelling on one segment. It posts a revert event, turns away non-premium use
 * through the message channel and marks the segment PROCESSING. It then queues a
 * RevertNoiseCancellingWorker, chained before background-music work when the segment has music.
 */
package unnamed

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel
import com.solrilin.podcastmaker.worker.RevertNoiseCancellingWorker

class RevertNoiseCancellingCoroutine(
    private val viewModel: RecordEpisodeDetailViewModel,
    private val segmentId: Long
) {
    suspend fun invokeSuspend(): Unit {
        postEvent(NoiseCancellingRevertFlag())
        if (viewModel.requiresPremium()) {
            viewModel.messageChannel.trySend("LIMIT_FEATURE_NOISE_CANCELLING")
            return
        }
        val segmentFromId = viewModel.segmentRepository.getSegmentFromId(
            segmentId
        )
        // A failed or empty lookup ends the call without any message.
        val segment = (segmentFromId as? Result.Success)?.data ?: return
        // -1 means the segment has no background music to chain after the revert
        val isRevertNoiseProcessThrowException = segment.backgroundMusicId != -1L
        val processingSegment = segment.copy(status = SegmentStatus.PROCESSING)
        // If this update fails, the error is logged and reported, and no work is queued.
        val updateResult = viewModel.segmentRepository.updateSegment(processingSegment)
        if (updateResult is Result.Error) {
            logError(updateResult.exception)
            viewModel.errorChannel.trySend(viewModel.app.getString(R.string.generic_error_message))
            return
        }
        val rebuild = OneTimeWorkRequestBuilder<RevertNoiseCancellingWorker>()
            .setInputData(
                workDataOf(
                    "KEY_AUDIO_ID" to segmentId,
                    "KEY_COMPLETED_PROCESS" to !isRevertNoiseProcessThrowException
                )
            )
            .build()
        if (!isRevertNoiseProcessThrowException) {
            viewModel.workManager.enqueue(rebuild)
        } else {
            // With music, the revert runs first, and the request from enqueueBackgroundMusicWork
            // runs only after it succeeds.
            val continuation = viewModel.workManager.beginWith(rebuild)
            val nextRequest = viewModel.enqueueBackgroundMusicWork(
                segment.backgroundMusicId,
                segmentId
            )
            continuation.then(nextRequest).enqueue()
        }
    }
}
