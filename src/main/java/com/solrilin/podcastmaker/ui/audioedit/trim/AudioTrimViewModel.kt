/*
 * Runs the trim screen for one audio segment: it loads the segment's source file, limits playback
 * to a start/end range kept in the saved state, and hands the cut itself to background work when
 * editing is done. The trim bounds are read from the SavedStateHandle as flows that hold -1 until
 * set, and they feed the range pair, the skip-button flags and the playback stop point. doneEdit
 * does nothing until initAudioEditData has loaded a file into the Ready state; then it marks the
 * segment as processing, enqueues the trim (chained with background-music work when the segment
 * has one), posts an update event and signals the screen to quit.
 */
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
import unnamed.AppUtilsKt
import unnamed.AudioEditData
import unnamed.AudioEditState
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.BaseAudioEditViewModel
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.SegmentUpdatedEvent
import unnamed.SoundFile
import unnamed.postEvent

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
     * Shared eagerly so that .value can be read at once in playback callbacks and when building
     * the trim request; it holds -1 until the saved-state key has a value.
     */
    private val trimEndPosition: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_END_START_POSITION").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    private val trimStartPosition: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_TRIM_START_POSITION").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * Emits a new pair only when either bound changes, so collectors are not woken by repeated
     * identical values.
     */
    val trimRangeMs = trimStartPosition.combine(trimEndPosition) {
        start, end ->
        Pair(start, end)
    }.distinctUntilChanged()

    /**
     * Enabled only when the position is strictly past the trim start, e.g. start 2000 and position
     * 2000 gives false.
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
     * completedProcess carries the segment's background music id, with -1 meaning none; for id 7
     * the trim worker gets false for KEY_COMPLETED_PROCESS and the music request for 7 runs after
     * it.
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
        audioEditData: AudioEditData
    ) {
        // A failed lookup ends the method with no update, no work request and no quit signal.
        val segment = (segmentRepository.getSegmentFromId(audioEditData.id) as? Result.Success)?.data ?: return

        val filePath = viewModel.getFileName()
        // The stored length is the trimmed span, e.g. bounds 2000 and 12000 give 10000.
        val processingSegment = segment.copy(
            name = filePath,
            createdTime = System.currentTimeMillis(),
            length = trimEndPosition.value - trimStartPosition.value,
            status = SegmentStatus.PROCESSING
        )

        // The segment is saved as PROCESSING before the work is enqueued, so listeners see it as
        // in progress while the worker runs.
        segmentRepository.updateSegment(processingSegment)
        fireWorkManagerTrimRequest(
            audioEditData.id,
            viewModel.trimStartPosition.value,
            viewModel.trimEndPosition.value,
            segment.backgroundMusicId
        )

        postEvent(SegmentUpdatedEvent())
        quitEvents.trySend(Unit)
    }

    override fun doneEdit() {
        viewModelScope.launch {
            // Guards against finishing before a file has loaded or while no source path is known.
            if (editStateFlow.value !is AudioEditState.Ready || originalFilePath.isEmpty()) return@launch

            trimAudioSegment(viewModel = this@AudioTrimViewModel, audioEditData = audioEditData.value)
        }
    }

    override val durationFlow: StateFlow<Long> get() {
        return audioDurationMs
    }

    override val back5sEnabled: Flow<Boolean> get() {
        return enableBack5sBtn
    }

    override val skip5sEnabled: Flow<Boolean> get() {
        return enableSkip5sBtn
    }

    override fun initAudioEditData() {
        viewModelScope.launch {
            val segment = segmentRepository.getSegmentFromId(audioEditData.value.id)
            if (segment is Result.Success) {
                filePathState.value = segment.data.name
                // The noise-cancelled file takes priority, so repeated edits build on the last
                // result. The edited file is used only when there is no noise-cancelled file.
                originalFilePath = if (segment.data.noiseCancellingPath.isNotEmpty()) segment.data.noiseCancellingPath else segment.data.editedPath
                // The duration is measured on the chosen source file, so it matches what
                // loadAudioFile opens.
                audioDurationMs.value = AppUtilsKt.getAudioDuration(File(originalFilePath))
                loadAudioFile(originalFilePath)
            }
        }
    }

    override fun onPlayPositionChanged(position: Long) {
        // Stops playback once it reaches the trim end, so previews stay inside the range.
        if (position >= trimEndPosition.value) {
            stopPlayback()
        }
    }

    override fun onPlaybackCompleted() {
        // Rewinds to the trim start so the next play begins at the start of the range.
        seekTo(trimStartPosition.value)
    }

    override fun playFromCurrentPosition() {
        if (editStateFlow.value !is AudioEditState.Ready) return

        val path = originalFilePath
        if (path.isNotEmpty()) {
            // Plays only from the current position up to the trim end, not to the end of the file.
            audioPlayer.playRange(path, currentPlayPosition.value, trimEndPosition.value, false)
        }
    }

    private suspend fun loadAudioFile(path: String) {
        // If the file cannot be opened the state stays Idle, so playback and doneEdit stay
        // inactive.
        SoundFile.create(path)?.let { editState.value = AudioEditState.Ready(it) }
    }
}
