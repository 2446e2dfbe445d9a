/*
 * Drives an audio equalizer editing screen, keeping its state in SavedStateHandle and reading it
 * back as eagerly started StateFlows. Two band lists exist, one per orientation: isPortrait picks
 * one, and maxBands caps how many are shown. initAudioEditData loads the segment, sets the source
 * path and duration, and seeds default bands when none are saved. setBandGain writes an edited
 * list back to the handle, and the band flows then pick up the change. Applying the edit runs
 * processEqualizer in viewModelScope, cancelProcessing stops an FFmpegKit session by id, and
 * enqueueEqualizer hands the work to WorkManager.
 */
package com.solrilin.podcastmaker.ui.audioedit.equalizer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.arthenica.ffmpegkit.FFmpegKit
import com.solrilin.podcastmaker.worker.AudioEqualizerWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtilsKt
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.AudioSegment
import unnamed.BaseAudioEditViewModel
import unnamed.EqualizerBand
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.processEqualizer
import java.io.File

class AudioEqualizerViewModel(
    audioPlayer: AudioPlayer,
    val workManager: WorkManager,
    soundAdditionRepository: AudioManager,
    val segmentRepository: SegmentRepository,
    savedStateHandle: SavedStateHandle
) : BaseAudioEditViewModel(audioPlayer, soundAdditionRepository, savedStateHandle) {
    /**
     * Reads back the duration that initAudioEditData stores. It stays 0 until then, so the
     * skip-forward flag is false before loading.
     */
    val audioDuration: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_AUDIO_DURATION").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)
    /**
     * An empty string means no equalized file exists yet. Both cleanup and playback check for that
     * before touching a file.
     */
    var equalizerFilePath: StateFlow<String> = savedStateHandle.getLiveData<String>("KEY_EQUALIZER_FILE_PATH").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * Falls back to 12 while the key is unset.
     */
    val maxBands: StateFlow<Int> = savedStateHandle.getLiveData<Int>("KEY_MAX_BANDS").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 12)
    /**
     * Not stored in the handle, so it starts as true after process recreation until the screen
     * sets it again.
     */
    val isPortrait = MutableStateFlow(true)
    val portraitBands: StateFlow<List<EqualizerBand>> =
        savedStateHandle.getLiveData<List<EqualizerBand>>("KEY_PORTRAIT_EQ_BANDS").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val landscapeBands: StateFlow<List<EqualizerBand>> =
        savedStateHandle.getLiveData<List<EqualizerBand>>("KEY_LANDSCAPE_EQ_BANDS").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val selectedEqBands: Flow<List<EqualizerBand>> = combine(portraitBands, landscapeBands, isPortrait) { portrait, landscape, portrait2 ->
        if (portrait2) portrait else landscape
    }
    /**
     * Keeps only the first maxBands entries. With 16 landscape bands and a cap of 12, the last 4
     * are dropped and the view shows 32 through 6000 Hz; the 10 portrait bands are shown in full.
     */
    val showEqBands: StateFlow<List<EqualizerBand>> =
        combine(selectedEqBands, maxBands) { bands, maxBandsValue ->
            // Only the first maxBands bands are shown
            if (bands.size > maxBandsValue) bands.dropLast(bands.size - maxBandsValue) else bands
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Counts the portrait list whichever orientation is active.
     */
    val bandCount: Flow<Int> = portraitBands.map { it.size }.distinctUntilChanged()
    val hasEqualizerFilePath: Flow<Boolean> = equalizerFilePath.map { it.isNotEmpty() }.distinctUntilChanged()
    val canSkipBackward: Flow<Boolean> = currentPlayPosition.map { it > 0 }.distinctUntilChanged()
    /**
     * Before the duration loads it is 0, and no position is below 0, so skipping stays disabled.
     */
    val enableSkip5sBtn: Flow<Boolean> = combine(
        currentPlayPosition,
        audioDuration
    ) { currentPosition, audioDuration -> currentPosition < audioDuration }.distinctUntilChanged()


    /**
     * -1 marks that no FFmpeg session is recorded; cancelProcessing does nothing in that case.
     */
    var currentSessionId: Long
        get() = savedStateHandle["KEY_CURRENT_EQUALIZER_SESSION_ID"] ?: -1L
        set(value) {
            savedStateHandle["KEY_CURRENT_EQUALIZER_SESSION_ID"] = value
        }

    var isCancelling: Boolean
        get() = savedStateHandle["KEY_IS_CANCELLING_EQUALIZER_SESSION"] ?: false
        set(value) {
            savedStateHandle["KEY_IS_CANCELLING_EQUALIZER_SESSION"] = value
        }

    /**
     * Raises errorEvents while the equalized file is deleted on the IO dispatcher and lowers it
     * afterwards.
     */
    override suspend fun cleanUpBeforeQuit() {
        errorEvents.value = true
        withContext(Dispatchers.IO) {
            val path = equalizerFilePath.value
            if (path.isNotEmpty()) {
                File(path).let {
                    if (it.exists()) {
                        it.delete()
                    }
                }
            }
        }
        errorEvents.value = false
    }

    override fun doneEdit() {
        // Without a file path there is no audio to process.
        if (originalFilePath.isEmpty()) {
            return
        }

        // Reads the edit data before launching, so processing uses the value as it was when
        // doneEdit was called.
        val currentAudioEdit = audioEditData.value
        viewModelScope.launch {
            processEqualizer(currentAudioEdit)
        }
    }

    /**
     * Maps the base class's playback hooks onto this screen's flows.
     */
    override val durationFlow: StateFlow<Long>
        get() = audioDuration
    override val back5sEnabled: Flow<Boolean>
        get() = canSkipBackward
    override val skip5sEnabled: Flow<Boolean>
        get() = enableSkip5sBtn

    /**
     * Path and duration change only when the repository returns Result.Success; on any other
     * result they are left as they were.
     */
    override fun initAudioEditData() {
        viewModelScope.launch {
            val audioEdit = audioEditData.value
            (segmentRepository.getSegmentFromId(audioEdit.id) as? Result.Success<*>)?.let { success ->
                val segment = success.data as AudioSegment
                filePathState.value = segment.name
                // The edited path is used when the segment has no noise-cancelled path.
                originalFilePath = segment.noiseCancellingPath.ifEmpty { segment.editedPath }
                val audioFile = File(originalFilePath)
                savedStateHandle["KEY_AUDIO_DURATION"] = AppUtilsKt.getAudioDuration(audioFile)
            }

            // Defaults are written only when the list is empty, so bands restored from saved state
            // are kept. Each default band uses the same values, 0f, -15f and 15f.
            if (portraitBands.value.isEmpty()) {
                // Wrapped in an ArrayList because setBandGain copies and edits the stored list as
                // one.
                savedStateHandle["KEY_PORTRAIT_EQ_BANDS"] = ArrayList(listOf(
                    EqualizerBand(32, 0f, -15f, 15f),
                    EqualizerBand(64, 0f, -15f, 15f),
                    EqualizerBand(125, 0f, -15f, 15f),
                    EqualizerBand(250, 0f, -15f, 15f),
                    EqualizerBand(500, 0f, -15f, 15f),
                    EqualizerBand(1000, 0f, -15f, 15f),
                    EqualizerBand(2000, 0f, -15f, 15f),
                    EqualizerBand(4000, 0f, -15f, 15f),
                    EqualizerBand(8000, 0f, -15f, 15f),
                    EqualizerBand(16000, 0f, -15f, 15f)
                ))
            }
            if (landscapeBands.value.isEmpty()) {
                savedStateHandle["KEY_LANDSCAPE_EQ_BANDS"] = ArrayList(listOf(
                    EqualizerBand(32, 0f, -15f, 15f),
                    EqualizerBand(48, 0f, -15f, 15f),
                    EqualizerBand(64, 0f, -15f, 15f),
                    EqualizerBand(94, 0f, -15f, 15f),
                    EqualizerBand(125, 0f, -15f, 15f),
                    EqualizerBand(188, 0f, -15f, 15f),
                    EqualizerBand(250, 0f, -15f, 15f),
                    EqualizerBand(500, 0f, -15f, 15f),
                    EqualizerBand(1000, 0f, -15f, 15f),
                    EqualizerBand(2000, 0f, -15f, 15f),
                    EqualizerBand(4000, 0f, -15f, 15f),
                    EqualizerBand(6000, 0f, -15f, 15f),
                    EqualizerBand(8000, 0f, -15f, 15f),
                    EqualizerBand(12000, 0f, -15f, 15f),
                    EqualizerBand(16000, 0f, -15f, 15f),
                    EqualizerBand(20000, 0f, -15f, 15f)
                ))
            }
        }
    }

    override fun cancelProcessing() {
        if (currentSessionId != -1L) {
            isCancelling = true
            // The flag is set before the cancel call, so whatever reacts to the session ending can
            // already see it is being cancelled.
            FFmpegKit.cancel(currentSessionId)
        }
    }

    override fun playFromCurrentPosition() {
        val equalizerPath = equalizerFilePath.value
        // Plays the equalized file when one exists and falls back to the original file; when both
        // are empty nothing is played.
        equalizerPath.ifEmpty { originalFilePath }.takeIf { it.isNotEmpty() }?.let {
            play(it, currentPlayPosition.value)
        }
    }

    /**
     * Writes a band's gain into the band list of the current orientation.
     */
    fun setBandGain(index: Int, gain: Float) {
        // The index refers to the full list of the current orientation. It matches the shown list
        // for the first maxBands entries, and an index outside the list throws
        // IndexOutOfBoundsException.
        val key = if (isPortrait.value) "KEY_PORTRAIT_EQ_BANDS" else "KEY_LANDSCAPE_EQ_BANDS"
        // Edits a copy, so a new list is stored and the StateFlows see a changed value rather than
        // the same mutated object.
        val bands = ArrayList(if (isPortrait.value) portraitBands.value else landscapeBands.value)
        bands[index] = bands[index].copy(gain = gain)
        savedStateHandle[key] = bands
    }

    // A background music id of -1 enqueues the equalizer work alone; otherwise the background music request is chained after it
    suspend fun enqueueEqualizer(
        voiceId: Long,
        freq: IntArray,
        gains: FloatArray,
        backgroundMusicId: Long
    ) {
        val data = Data.Builder()
            .putLong("KEY_AUDIO_ID", voiceId)
            .putBoolean("KEY_COMPLETED_PROCESS", backgroundMusicId == -1L)
            .putIntArray("KEY_GAIN_CENTER_FREQ", freq)
            .putFloatArray("KEY_EQUALIZER_GAIN", gains)
            .build()

        val request =
            OneTimeWorkRequestBuilder<AudioEqualizerWorker>()
                .setInputData(data)
                .build()
        if (backgroundMusicId == -1L) {
            workManager.enqueue(request)
        } else {
            // With WorkManager's then, the background music request starts only after the
            // equalizer request succeeds.
            workManager.beginWith(request)
                .then(createBgMusicWorkRequest(backgroundMusicId, voiceId))
                .enqueue()
        }
    }
}
