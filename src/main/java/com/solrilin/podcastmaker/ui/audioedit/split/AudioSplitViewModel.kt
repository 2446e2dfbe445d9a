/*
 * Splits an audio segment at user-set markers and hands the split off to background work.
 * initAudioEditData loads the segment, picks its source path and duration, and decodes the
 * waveform on the IO dispatcher; only a decoded waveform moves uiState to Loaded. Playback and
 * doneEdit do nothing until then. Marker list and selection are read from SavedStateHandle, while
 * toggleMarker only emits requests through two conflated channels. processSplit builds worker
 * input and enqueues the split, chaining mixing requests when background music is set.
 */
package com.solrilin.podcastmaker.ui.audioedit.split

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.podcastmaker.worker.AudioSplitWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AppUtilsKt
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.BaseAudioEditViewModel
import unnamed.LoadingState
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.SoundFile
import unnamed.processSplitCoroutine
import java.io.File

class AudioSplitViewModel(
    audioPlayer: AudioPlayer,
    private val workManager: WorkManager,
    soundAdditionRepository: AudioManager,
    val segmentRepository: SegmentRepository,
    savedStateHandle: SavedStateHandle,
) : BaseAudioEditViewModel(
    audioPlayer,
    soundAdditionRepository,
    savedStateHandle
) {
    /**
     * Starts as Loading and becomes Loaded only when SoundFile.create returns non-null; a null
     * result leaves it Loading, so playback and splitting stay blocked.
     */
    private val _uiState = MutableStateFlow<LoadingState>(LoadingState.Loading)
    val uiState: StateFlow<LoadingState> = _uiState.asStateFlow()

    /**
     * -1 means no marker is selected; it is also the value before any collector starts, because
     * sharing is lazy.
     */
    val selectedSplitMarkerIndex: StateFlow<Int> =
        savedStateHandle.getLiveData<Int>("KEY_SELECTED_SPLIT_MARKER_INDEX").asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, -1)

    val splitMarkers: StateFlow<List<Long>> =
        savedStateHandle.getLiveData<List<Long>>("KEY_SPLIT_MARKERS").asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * CONFLATED keeps only the newest unread value, so rapid taps overwrite each other;
     * receiveAsFlow hands each value to a single collector.
     */
    private val pendingSeekFlow = Channel<Long>(Channel.CONFLATED)
    val pendingSeekFlowPublic: Flow<Long> = pendingSeekFlow.receiveAsFlow()

    private val pendingMarkerSelection = Channel<Int>(Channel.CONFLATED)
    val pendingMarkerSelectionFlow: Flow<Int> = pendingMarkerSelection.receiveAsFlow()

    /**
     * Stays 0 until a segment loads, so skip5sEnabled is false for every position until then.
     */
    private val audioDuration = MutableStateFlow(0L)

    override val durationFlow: StateFlow<Long> get() = audioDuration

    override fun doneEdit() {
        // Only starts a split once loading has succeeded and a source path is known; the split
        // cuts the segment of the current edit data at the markers.
        if (uiState.value is LoadingState.Loaded && originalFilePath.isNotEmpty()) {
            // The edit data is read before launching, so the coroutine splits the data as it was
            // at the tap.
            val data = audioEditData.value
            viewModelScope.launch {
                processSplitCoroutine(this@AudioSplitViewModel, data)
            }
        }
    }

    /**
     * The mark button removes the selected marker, or adds one at the play position when none is
     * selected.
     */
    fun toggleMarker() {
        val selected = selectedSplitMarkerIndex.value
        if (selected != -1) {
            pendingMarkerSelection.trySend(selected)
        } else {
            // With no selection, sends the current play position, for example 12000 ms, as the
            // request.
            pendingSeekFlow.trySend(currentPlayPosition.value)
        }
    }

    /**
     * Emits only when the answer changes, for example once when the position leaves 0.
     */
    override val back5sEnabled: Flow<Boolean> =
        currentPlayPosition.map { it > 0L }.distinctUntilChanged()

    /**
     * At position 30000 with duration 30000 this gives false; it is true only while the position
     * is before the end.
     */
    override val skip5sEnabled: Flow<Boolean> =
        combine(currentPlayPosition, audioDuration) { currentPlayPosition, duration ->
            currentPlayPosition < duration
        }.distinctUntilChanged()

    override fun initAudioEditData() {
        viewModelScope.launch {
            val editData = audioEditData.value
            // A non-Success result changes nothing, leaving the path empty and uiState Loading.
            val segmentResult = segmentRepository.getSegmentFromId(editData.id)
            if (segmentResult is Result.Success) {
                val segment = segmentResult.data
                filePathState.value = segment.name
                // Prefers the noise-cancelled file path and falls back to the edited file path
                // when it is empty.
                originalFilePath =
                    segment.noiseCancellingPath.ifEmpty { segment.editedPath }
                audioDuration.value =
                    AppUtilsKt.getAudioDuration(File(originalFilePath))

                // Copied to a local so the IO coroutine decodes the path set here, even if the
                // property changes later.
                val path = originalFilePath
                viewModelScope.launch(Dispatchers.IO) {
                    loadWaveform(path)
                }
            }
        }
    }

    override fun playFromCurrentPosition() {
        if (uiState.value !is LoadingState.Loaded) return

        // An empty path becomes null, which skips playback.
        val file = originalFilePath.ifEmpty { null }
        file?.run {
            val currentPosition = currentPlayPosition.value
            play(file, currentPosition)
        }
    }

    private suspend fun loadWaveform(path: String) {
        SoundFile.create(path)?.let { _uiState.value = LoadingState.Loaded(it) }
    }

    suspend fun processSplit(
        _audioIds: List<Long>,
        splitMs: List<Long>,
        backgroundMusicId: Long,
    ) {
        // KEY_COMPLETED_PROCESS is true exactly when backgroundMusicId is -1.
        val inputData = Data.Builder()
            .putLongArray("KEY_AUDIO_IDS", _audioIds.toLongArray())
            .putLongArray("KEY_SPLIT_MS", splitMs.toLongArray())
            .putBoolean("KEY_COMPLETED_PROCESS", backgroundMusicId == -1L)
            .build()

        val splitRequest = OneTimeWorkRequestBuilder<AudioSplitWorker>()
            .setInputData(inputData)
            .build()

        // Without background music the split is the last step; otherwise a mixing request is chained per audio id
        if (backgroundMusicId == -1L) {
            workManager.enqueue(splitRequest)
        } else {
            // Builds a chain that starts with the split and then runs one mixing request per id in
            // list order. For ids [4, 7] this gives split, then mix 4, then mix 7, with each step
            // waiting on the one before.
            var workContinuation = workManager.beginWith(splitRequest)
            _audioIds.forEach {
                workContinuation = workContinuation.then(createBgMusicWorkRequest(backgroundMusicId, it))
            }
            workContinuation.enqueue()
        }
    }
}
