/*
 * Lets the user choose a reverb preset and weight for one audio segment, preview the processed or
 * the original audio, and then commit the edit as background work. Most state sits in
 * SavedStateHandle, and each key is read back as a StateFlow, so writing a key refreshes the flows
 * built from it, such as the reverb list and the button states. On creation it runs
 * checkInitReverbDataCoroutine, and if no reverb session id is stored it loads the segment to set
 * originalFilePath and the duration. doneEdit hands the selected item to ProcessReverbCoroutine,
 * while applyReverb queues AudioReverbWorker, optionally followed by a background music request.
 */
package com.solrilin.podcastmaker.ui.audioedit.reverb

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.arthenica.ffmpegkit.FFmpegKit
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.worker.AudioReverbWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtilsKt
import unnamed.AudioEditData
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.BaseAudioEditViewModel
import unnamed.ProcessReverbCoroutine
import unnamed.Result
import unnamed.ReverbItem
import unnamed.ReverbNotSelectedError
import unnamed.ReverbPreset
import unnamed.SegmentRepository
import unnamed.SegmentStatus
import unnamed.checkInitReverbDataCoroutine
import unnamed.showError

@HiltViewModel
class AudioReverbViewModel @Inject constructor(
    audioPlayer: AudioPlayer,
    soundAdditionRepository: AudioManager,
    val mySharePreference: MySharePreference,
    val workManager: WorkManager,
    reverbIRRepository: ReverbPreset,
    val segmentRepository: SegmentRepository,
    savedStateHandle: SavedStateHandle,
) : BaseAudioEditViewModel(
    audioPlayer,
    soundAdditionRepository,
    savedStateHandle,
) {
    /**
     * Looks up the segment by the id in audioEditData; on any result other than Success, the path
     * and the duration are left unchanged.
     */
    override fun initAudioEditData() {
        viewModelScope.launch {
            val result = segmentRepository.getSegmentFromId(audioEditData.value.id)
            if (result is Result.Success) {
                val segment = result.data
                filePathState.value = segment.name
                // The noise-cancelled path wins unless it is empty. In that case the edited path is
                // used.
                originalFilePath = segment.noiseCancellingPath.takeIf { it.isNotEmpty() } ?: segment.editedPath

                // The duration is written to the saved state rather than kept in a field, so
                // audioDuration picks it up through its LiveData flow.
                val duration = AppUtilsKt.getAudioDuration(File(originalFilePath))
                savedStateHandle[KEY_AUDIO_DURATION] = duration
            }
        }
    }

    /**
     * Reads 0 until initAudioEditData stores the measured duration.
     */
    private val audioDuration: StateFlow<Long> = savedStateHandle.getLiveData<Long>(KEY_AUDIO_DURATION)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    val canSkipBackward: Flow<Boolean> = currentPlayPosition.map { position -> position > 0L }.distinctUntilChanged()

    /**
     * Until the duration loads it reads 0, so forward skip stays disabled: position 0 with
     * duration 0 gives false.
     */
    val enableSkip5sBtn: Flow<Boolean> = combine(currentPlayPosition, audioDuration) { position, duration ->
        position < duration
    }.distinctUntilChanged()

    /**
     * -1 means that no reverb is selected, both before the key is set and after it.
     */
    private val selectedReverbId = savedStateHandle.getLiveData<Long>(KEY_SELECTED_REVERB_ID).asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1L)

    private val reverbTracks = reverbIRRepository.reverbs()

    /**
     * An empty string means that no processed reverb file exists yet.
     */
    val reverbFilePath = savedStateHandle.getLiveData<String>(KEY_REVERB_FILE_PATH)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Rebuilt whenever the preset list or the selected id changes; the upstream stays active for
     * 500 ms after the last collector leaves.
     */
    val reverbs: StateFlow<List<ReverbItem>> = combine(reverbTracks, selectedReverbId) { data, selectedId ->
        data.map { track ->
            ReverbItem(
                id = track.id,
                name = track.name,
                filePath = track.filePath,
                isSelected = selectedId != null && track.id == selectedId,
                isCompleted = track.status == SegmentStatus.COMPLETE,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), emptyList())

    val hasReverbFile: Flow<Boolean> = reverbFilePath.map { it.isNotEmpty() }.distinctUntilChanged()

    /**
     * Needs both a selection and a matching item whose status is COMPLETE.
     */
    val isEnableApplyBtn: Flow<Boolean> = combine(selectedReverbId, reverbs) { id, items ->
        if (id == null || id == -1L) return@combine false
        // An id with no matching item gives null rather than true, so the Apply button stays
        // disabled until the reverb list contains the selected id.
        items.firstOrNull { id == it.id }?.isCompleted == true
    }.distinctUntilChanged()

    /**
     * Falls back to 50 until a weight has been saved under this key.
     */
    val reverbWeight: StateFlow<Int> = savedStateHandle.getLiveData<Int>(KEY_REVERB_WEIGHT)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, DEFAULT_REVERB_WEIGHT)

    /**
     * True for any stored id other than -1.
     */
    val hasSelectedReverb: Flow<Boolean> = selectedReverbId.map { it == null || it != -1L }.distinctUntilChanged()

    /**
     * Runs checkInitReverbDataCoroutine first, so a session id it stores makes checkInitReverbData
     * skip reloading the segment.
     */
    init {
        viewModelScope.launch {
            checkInitReverbDataCoroutine()
            checkInitReverbData()
        }
    }

    override val durationFlow get() = audioDuration

    override val back5sEnabled get() = canSkipBackward

    override val skip5sEnabled get() = enableSkip5sBtn

    /**
     * Nothing plays when both the reverb path and originalFilePath are empty.
     */
    override fun playFromCurrentPosition() {
        val reverbPath = reverbFilePath.value
        // Prefer the processed reverb file, fall back to the original audio
        (reverbPath.takeIf { it.isNotEmpty() } ?: originalFilePath)
            .takeIf { it.isNotEmpty() }
            ?.let { play(it, currentPlayPosition.value) }
    }

    /**
     * A stored session id other than -1 means an existing reverb session, and in that case the
     * segment is not reloaded.
     */
    private suspend fun checkInitReverbData() {
        val reverbSessionId = savedStateHandle.get<Long>(KEY_CURRENT_REVERB_SESSION_ID) ?: -1L
        if (reverbSessionId == -1L) {
            initAudioEditData()
        }
    }

    fun setCurrentReverbSessionId(id: Long) {
        savedStateHandle[KEY_CURRENT_REVERB_SESSION_ID] = id
    }

    /**
     * Only the flag is saved here; this class reads it nowhere and only clears it in revertReverb.
     */
    fun setCancellingReverbSession(isCancelling: Boolean) {
        savedStateHandle[KEY_IS_CANCELLING_REVERB_SESSION] = isCancelling
    }

    override fun cancelProcessing() {
        // -1 marks that no reverb session is running, so there is nothing to cancel.
        val reverbSessionId = savedStateHandle.get<Long>(KEY_CURRENT_REVERB_SESSION_ID) ?: -1L
        if (reverbSessionId != -1L) {
            setCancellingReverbSession(true)
            // The flag is set before the FFmpeg session is cancelled.
            FFmpegKit.cancel(reverbSessionId)
        }
    }

    /**
     * Playback is stopped before the processed file is deleted, and then every reverb session key
     * is reset to its idle value.
     */
    fun revertReverb() = viewModelScope.launch {
        errorEvents.value = true
        stopPlayback()
        withContext(Dispatchers.IO) {
            // A missing file is skipped instead of deleted.
            File(reverbFilePath.value).takeIf { it.exists() }?.delete()
        }
        savedStateHandle[KEY_REVERB_FILE_PATH] = ""
        savedStateHandle[KEY_CURRENT_REVERB_SESSION_ID] = -1L
        savedStateHandle[KEY_IS_CANCELLING_REVERB_SESSION] = false
        errorEvents.value = false
    }

    /**
     * Deletes only the processed reverb file and leaves the original audio in place; errorEvents
     * is true for the whole deletion.
     */
    override suspend fun cleanUpBeforeQuit() {
        errorEvents.value = true
        withContext(Dispatchers.IO) {
            reverbFilePath.value
                .takeIf { it.isNotEmpty() }
                ?.let(::File)
                ?.takeIf { it.exists() }
                ?.delete()
        }
        errorEvents.value = false
    }

    /**
     * Does nothing until initAudioEditData has set originalFilePath.
     */
    override fun doneEdit() {
        viewModelScope.launch {
            if (originalFilePath.isEmpty()) return@launch
            // With no selected item the error is shown and the edit is quit without processing.
            val selectedItem = reverbs.value.firstOrNull { it.isSelected } ?: run {
                showError(ReverbNotSelectedError())
                quitAudioEdit()
                return@launch
            }
            processReverb(audioEditData.value, selectedItem, reverbWeight.value)
        }
    }

    private fun processReverb(
        data: AudioEditData,
        item: ReverbItem,
        reverbWeight: Int,
    ) = viewModelScope.launch {
        // Passes this view model to ProcessReverbCoroutine together with the edit data, the chosen
        // item and the weight.
        ProcessReverbCoroutine(this@AudioReverbViewModel, data, item, reverbWeight).invoke()
    }

    // Without a background music id the reverb work runs alone, otherwise the background music work is chained after it
    suspend fun applyReverb(
        audioId: Long,
        irFilePath: String,
        reverbWeight: Int,
        backgroundMusicId: Long,
    ) {
        // KEY_COMPLETED_PROCESS is true only when no background music step follows. For example,
        // backgroundMusicId -1 gives true and the request is queued alone, while 7 gives false and
        // the request is chained.
        val reverbReq = OneTimeWorkRequestBuilder<AudioReverbWorker>()
            .setInputData(
                workDataOf(
                    KEY_AUDIO_ID to audioId,
                    KEY_COMPLETED_PROCESS to (backgroundMusicId == -1L),
                    KEY_IR_FILEPATH to irFilePath,
                    KEY_REVERB_WEIGHT to reverbWeight,
                )
            ).build()
        // In the chained case WorkManager starts the background music request only after the
        // reverb request succeeds.
        if (backgroundMusicId == -1L)
            workManager.enqueue(reverbReq)
        else
            workManager.beginWith(reverbReq).then(createBgMusicWorkRequest(backgroundMusicId, audioId)).enqueue()
    }

    /**
     * The internal keys are shared with code outside this class; the private keys are used here or
     * in the worker's input data.
     */
    companion object {
        internal const val KEY_SELECTED_REVERB_ID = "KEY_SELECTED_REVERB_ID"
        internal const val KEY_AUDIO_DURATION = "KEY_AUDIO_DURATION"
        private const val KEY_CURRENT_REVERB_SESSION_ID = "KEY_CURRENT_REVERB_SESSION_ID"
        private const val KEY_IS_CANCELLING_REVERB_SESSION = "KEY_IS_CANCELLING_REVERB_SESSION"

        private const val KEY_REVERB_FILE_PATH = "KEY_REVERB_FILE_PATH"

        private const val KEY_AUDIO_ID = "KEY_AUDIO_ID"

        internal const val KEY_REVERB_WEIGHT = "KEY_REVERB_WEIGHT"

        private const val KEY_IR_FILEPATH = "KEY_IR_FILEPATH"

        private const val KEY_COMPLETED_PROCESS = "KEY_COMPLETED_PROCESS"

        /**
         * The weight used when none has been saved, on the same integer scale the user sets.
         */
        private const val DEFAULT_REVERB_WEIGHT = 50
    }
}
