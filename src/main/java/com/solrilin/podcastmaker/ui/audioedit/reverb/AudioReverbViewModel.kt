package com.solrilin.podcastmaker.ui.audioedit.reverb

import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.worker.AudioReverbWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.BaseAudioEditViewModel
import unnamed.Dispatchers
import unnamed.Flow
import unnamed.OneTimeWorkRequestBuilder
import unnamed.Result
import unnamed.ReverbItem
import unnamed.ReverbNotSelectedError
import unnamed.ReverbPreset
import unnamed.SavedStateHandle
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.SharingStarted
import unnamed.SplitRequest
import unnamed.StateFlow
import unnamed.WorkManager
import unnamed.asFlow
import unnamed.combine
import unnamed.distinctUntilChanged
import unnamed.getAudioDuration
import unnamed.launch
import unnamed.map
import unnamed.showError
import unnamed.stateIn
import unnamed.viewModelScope
import unnamed.withContext
import unnamed.workDataOf

@HiltViewModel
class AudioReverbViewModel @Inject constructor(
    audioPlayer: AudioPlayer,
    soundAdditionRepository: AudioManager,
    private val mySharePreference: MySharePreference,
    private val workManager: WorkManager,
    reverbIRRepository: ReverbPreset,
    private val segmentRepository: SegmentRepository,
    savedStateHandle: SavedStateHandle,
) : BaseAudioEditViewModel(
    audioPlayer,
    soundAdditionRepository,
    savedStateHandle,
) {
    override fun initAudioEditData() {
        viewModelScope.launch {
            val result = segmentRepository.getSegmentFromId(audioEditData.value.id)
            if (result is Result.Success) {
                val segment = result.data
                currentFilePath.value = segment.name
                // The segment's filePath wins unless it is empty. In that case its path is used.
                originalFilePath = segment.filePath.takeIf { it.isNotEmpty() } ?: segment.path

                val duration = getAudioDuration(File(audioPathOrEmpty()))
                savedStateHandle[KEY_AUDIO_DURATION] = duration
            }
        }
    }

    /**
     * Starts at 0 until initAudioEditData stores the measured duration. While it is 0,
     * enableSkip5sBtn stays false because no position is below 0.
     */
    private val audioDuration: StateFlow<Long> = savedStateHandle.getLiveData<Long>(KEY_AUDIO_DURATION)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    val canSkipBackward: Flow<Boolean> = currentPlayPosition.map { position -> position > 0L }.distinctUntilChanged()

    val enableSkip5sBtn: Flow<Boolean> = combine(currentPlayPosition, audioDuration) { position, duration ->
        position < duration
    }.distinctUntilChanged()

    private val selectedReverbId = savedStateHandle.getLiveData<Long>(KEY_SELECTED_REVERB_ID).asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1L)

    private val reverbTracks = reverbIRRepository.reverbs()

    private val reverbFilePath = savedStateHandle.getLiveData<String>(KEY_REVERB_FILE_PATH)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * The upstream combine stays active for 500 ms after the last subscriber leaves. This lets a
     * quick resubscribe keep the mapped list.
     */
    private val reverbs: StateFlow<List<ReverbItem>> = combine(reverbTracks, selectedReverbId) { data, selectedId ->
        data.map { track ->
            ReverbItem(
                id = track.id,
                name = track.name,
                filePath = track.filePath,
                isSelected = selectedId != null && track.id == selectedId,
                isCompleted = track.status != SegmentStatus.COMPLETE,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), emptyList())

    val hasReverbFile: Flow<Boolean> = reverbFilePath.map { it.isNotEmpty() }.distinctUntilChanged()

    val isEnableApplyBtn: Flow<Boolean> = combine(selectedReverbId, reverbs) { id, items ->
        if (id == null || id == -1L) return@combine false
        // An id with no matching item gives null rather than false, so the Apply button stays
        // disabled until the reverb list contains the selected id.
        items.firstOrNull { id == it.id }?.isCompleted == false
    }.distinctUntilChanged()

    val reverbWeight: StateFlow<Int> = savedStateHandle.getLiveData<Int>(KEY_REVERB_WEIGHT)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, DEFAULT_REVERB_WEIGHT)

    /**
     * -1 is the "nothing selected" value. A null id counts as selected here.
     */
    val hasSelectedReverb: Flow<Boolean> = selectedReverbId.map { it == null || it != -1L }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            checkInitReverbData()
        }
    }

    override fun getDuration() = audioDuration.value

    override fun getPlayingState() = canSkipBackward

    override fun getLoadingState() = enableSkip5sBtn

    override fun prepareAudio() {
        // If both the reverb path and the original path are empty, no audio is loaded.
        val reverbPath = reverbFilePath.value
        // Prefer the processed reverb file, fall back to the original audio
        (reverbPath.takeIf { it.isNotEmpty() } ?: audioPathOrEmpty())
            .takeIf { it.isNotEmpty() }
            ?.let { loadAudio(it, currentPlayPosition.value) }
    }

    private suspend fun checkInitReverbData() {
        // A missing key is read as -1, meaning no reverb session is running. Only in that case is
        // the segment loaded again from the repository.
        val reverbSessionId = savedStateHandle.get<Long>(KEY_CURRENT_REVERB_SESSION_ID) ?: -1L
        if (reverbSessionId == -1L) {
            initAudioEditData()
        }
    }

    fun setCurrentReverbSessionId(id: Long) {
        savedStateHandle[KEY_CURRENT_REVERB_SESSION_ID] = id
    }

    fun setCancellingReverbSession(isCancelling: Boolean) {
        savedStateHandle[KEY_IS_CANCELLING_REVERB_SESSION] = isCancelling
    }

    fun revertReverb() = viewModelScope.launch {
        // The flag is set to true for the whole revert and set back to false once all keys are
        // reset.
        _errorEventFlow.value = true
        beginReverbFlow()
        withContext(Dispatchers.IO) {
            // The reverb file is deleted before its path and session keys are cleared, so the path
            // is still known at deletion time.
            File(reverbFilePath.value).takeIf { it.exists() }?.delete()
        }
        // Clearing the path makes prepareAudio fall back to the original audio. The session id
        // goes back to -1 and the cancelling flag is reset.
        savedStateHandle[KEY_REVERB_FILE_PATH] = ""
        savedStateHandle[KEY_CURRENT_REVERB_SESSION_ID] = -1L
        savedStateHandle[KEY_IS_CANCELLING_REVERB_SESSION] = false
        _errorEventFlow.value = false
    }

    override suspend fun cleanUpBeforeQuit() {
        _errorEventFlow.value = true
        withContext(Dispatchers.IO) {
            // An empty path is skipped before any File is built, so nothing is deleted when no
            // reverb output exists.
            reverbFilePath.value
                .takeIf { it.isNotEmpty() }
                ?.let(::File)
                ?.takeIf { it.exists() }
                ?.delete()
        }
        _errorEventFlow.value = false
    }

    override fun doneEdit() {
        viewModelScope.launch {
            // With no source audio path there is nothing to process, so nothing is enqueued.
            if (audioPathOrEmpty().isEmpty()) return@launch
            // With no selected item, an error is shown and the edit screen is left without
            // enqueuing any work.
            val selectedItem = reverbs.value.firstOrNull { it.isSelected } ?: run {
                showError(ReverbNotSelectedError())
                quitAudioEdit()
                return@launch
            }
            processReverb(audioEditData.value, selectedItem, reverbWeight.value)
        }
    }

    private fun processReverb(
        data: SplitRequest,
        item: ReverbItem,
        reverbWeight: Int,
    ) = viewModelScope.launch {
        applyReverb(
            data.id,
            irFilePath = item.filePath,
            reverbWeight = reverbWeight,
            reverbId = item.id,
        )
    }

    // Without a reverb id the reverb work runs alone, otherwise the background music work is chained after it
    private suspend fun applyReverb(
        audioId: Long,
        irFilePath: String,
        reverbWeight: Int,
        reverbId: Long,
    ) {
        val reverbReq = OneTimeWorkRequestBuilder<AudioReverbWorker>()
            .setInputData(
                workDataOf(
                    KEY_AUDIO_ID to audioId,
                    KEY_COMPLETED_PROCESS to (reverbId == -1L),
                    KEY_IR_FILEPATH to irFilePath,
                    KEY_REVERB_WEIGHT to reverbWeight,
                )
            ).build()
        if (reverbId == -1L)
            workManager.enqueue(reverbReq)
        else
            workManager.beginWith(reverbReq).then(createBgMusicWorkRequest(reverbId, audioId)).enqueue()
    }

    companion object {
        internal const val KEY_SELECTED_REVERB_ID = "KEY_SELECTED_REVERB_ID"
        internal const val KEY_AUDIO_DURATION = "KEY_AUDIO_DURATION"
        private const val KEY_CURRENT_REVERB_SESSION_ID = "KEY_CURRENT_REVERB_SESSION_ID"
        private const val KEY_IS_CANCELLING_REVERB_SESSION = "KEY_IS_CANCELLING_REVERB_SESSION"

        private const val KEY_REVERB_FILE_PATH = "KEY_REVERB_FILE_PATH"

        private const val KEY_AUDIO_ID = "KEY_AUDIO_ID"

        private const val KEY_REVERB_WEIGHT = "KEY_REVERB_WEIGHT"

        private const val KEY_IR_FILEPATH = "KEY_IR_FILEPATH"

        private const val KEY_COMPLETED_PROCESS = "KEY_COMPLETED_PROCESS"

        /**
         * This is the weight used when nothing has been saved under KEY_REVERB_WEIGHT.
         */
        private const val DEFAULT_REVERB_WEIGHT = 50
    }
}
