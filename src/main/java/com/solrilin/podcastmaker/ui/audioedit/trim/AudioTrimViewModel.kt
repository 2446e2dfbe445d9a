package com.solrilin.podcastmaker.ui.audioedit.trim

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.podcastmaker.worker.AudioTrimWorker
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AudioEditState
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.BaseAudioEditViewModel
import unnamed.EventBusUtils
import unnamed.FileUtils
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.SegmentUpdatedEvent
import unnamed.SplitRequest

class AudioTrimViewModel(
    audioPlayer: AudioPlayer,
    private val segmentRepository: SegmentRepository,
    private val workManager: WorkManager,
    soundAdditionRepository: AudioManager,
    savedStateHandle: SavedStateHandle
) : BaseAudioEditViewModel(audioPlayer, soundAdditionRepository, savedStateHandle) {

    private val editState = MutableStateFlow<AudioEditState>(AudioEditState.Idle)

    val editStateFlow: StateFlow<AudioEditState> = editState.asStateFlow()

    /**
     * Both trim bounds start eagerly at -1 until the saved state holds a value. Reads through
     * .value therefore see -1 before the LiveData emits.
     */
    private val trimEndPosition: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_END_START_POSITION").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    private val trimStartPosition: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_TRIM_START_POSITION").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    val trimRangeMs = trimStartPosition.combine(trimEndPosition) {
        start, end ->
        Pair(start, end)
    }.distinctUntilChanged()

    /**
     * These are true while the position is strictly inside the trim bounds on the given side.
     */
    private val enableBack5sBtn = currentPlayPosition.combine(trimStartPosition) {
        position, min ->
        position > min
    }.distinctUntilChanged()

    private val enableSkip5sBtn = currentPlayPosition.combine(trimEndPosition) {
        position, max ->
        position < max
    }.distinctUntilChanged()
    private val audioDurationMs: MutableStateFlow<Long> = MutableStateFlow(0)

    /**
     * Input data for AudioTrimWorker. completedProcess is a bgMusicId, and -1 means the segment
     * has no background music.
     */
    private suspend fun fireWorkManagerTrimRequest(audioId: Long, trimStartMs: Long, trimEndMs: Long, completedProcess: Long) {
        // The trim finishes the process only when no background music work is chained after it
        val data = Data.Builder()
            .putLong("KEY_AUDIO_ID", audioId)
            .putLong("KEY_TRIM_START_MS", trimStartMs)
            .putLong("KEY_TRIM_END_MS", trimEndMs)
            .putBoolean("KEY_COMPLETED_PROCESS", completedProcess == -1L)
            .build()

        val request = OneTimeWorkRequestBuilder<AudioTrimWorker>()
            .setInputData(data)
            .build()

        // With no background music the trim runs on its own. Otherwise the background music work
        // is chained after the trim, so it only starts once the trim has succeeded.
        if (completedProcess == -1L) {
            workManager.enqueue(request)
        } else {
            workManager.beginWith(request)
                .then(createBgMusicWorkRequest(completedProcess, audioId))
                .enqueue()
        }
    }

    private suspend fun trimAudioSegment(
        viewModel: AudioTrimViewModel,
        audioEditData: SplitRequest
    ) {
        // If the segment lookup does not return Success, nothing is updated, enqueued or posted,
        // and the screen stays open.
        val segment = (segmentRepository.getSegmentFromId(audioEditData.segmentId) as? Result.Success)?.data ?: return

        val filePath = viewModel.getFilePath()
        // The segment is marked PROCESSING before the work is enqueued. Its duration is computed
        // from the trim bounds, so start 2000 and end 9500 gives 7500 ms.
        val processingSegment = segment.copy(
            filePath = filePath,
            updatedAt = System.currentTimeMillis(),
            durationMs = trimEndPosition.value - trimStartPosition.value,
            status = SegmentStatus.PROCESSING
        )

        segmentRepository.updateSegment(processingSegment)
        fireWorkManagerTrimRequest(
            audioEditData.segmentId,
            viewModel.trimStartPosition.value,
            viewModel.trimEndPosition.value,
            segment.bgMusicId
        )

        // Listeners are told about the change and the screen is closed right after enqueueing. The
        // trim itself finishes later in the background.
        EventBusUtils.post(SegmentUpdatedEvent())
        quitEvents.tryEmit(Unit)
    }

    override fun doneEdit() {
        viewModelScope.launch {
            // The trim only goes ahead once the edit state is Ready and an original file path has
            // been set.
            if (editStateFlow.value !is AudioEditState.Ready || getOriginalFilePath().isEmpty()) return@launch

            trimAudioSegment(viewModel = this@AudioTrimViewModel, audioEditData = audioEditData.value)
        }
    }

    override fun getDuration(): Long {
        return audioDurationMs.value
    }

    override fun getPlayingState(): Flow<Boolean> {
        return enableBack5sBtn
    }

    override fun getLoadingState(): Flow<Boolean> {
        return enableSkip5sBtn
    }

    override fun initAudioEditData() {
        viewModelScope.launch {
            val segment = segmentRepository.getSegmentFromId(audioEditData.value.segmentId)
            if (segment is Result.Success) {
                filePathState.value = segment.data.filePath
                // The edited file takes priority, so repeated edits build on the last result. The
                // source file is used only when there is no edited file yet.
                setOriginalFilePath(if (segment.data.editedFilePath.isNotEmpty()) segment.data.editedFilePath else segment.data.sourceFilePath)
                audioDurationMs.value = FileUtils.getAudioDuration(File(getOriginalFilePath()))
                loadAudioFile(getOriginalFilePath())
            }
        }
    }

    override fun onPlayPositionChanged(position: Long) {
        // Playback stops once the position reaches or passes the trim end.
        if (position >= trimEndPosition.value) {
            stopPlayback()
        }
    }

    /**
     * After playback completes, the position is reset to the trim start, so the next play begins
     * inside the range.
     */
    override fun onPlaybackCompleted() {
        seekTo(trimStartPosition.value)
    }

    override fun releasePlayer() {
        if (editStateFlow.value !is AudioEditState.Ready) return

        val path = getOriginalFilePath()
        if (path.isNotEmpty()) {
            // Playback runs from the current position up to the trim end, without looping.
            audioPlayer.play(path, currentPlayPosition.value, trimEndPosition.value, isLooping = false)
        }
    }
}
