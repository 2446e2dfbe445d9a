/*
 * Runs the echo edit for one audio segment. Delay, volume, duration, echo output path and FFmpeg
 * session id live in SavedStateHandle, and most are exposed as lazily started StateFlows.
 * initAudioEditData looks up the segment to choose the source file and measure its duration.
 * Playback uses the echo file when one exists and the source file otherwise. doneEdit passes a
 * snapshot of the settings to processEchoCoroutine, createEchoInputData expands volume and delay
 * into echo taps, and enqueueEchoWork schedules AudioEchoWorker, with the background music request
 * chained after it when needed.
 */
package com.solrilin.podcastmaker.ui.audioedit.echo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.arthenica.ffmpegkit.FFmpegKit
import com.solrilin.podcastmaker.worker.AudioEchoWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject
import unnamed.AppUtilsKt
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.AudioSegment
import unnamed.BaseAudioEditViewModel
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.processEchoCoroutine

@HiltViewModel
class AudioEchoViewModel @Inject constructor(
    audioPlayer: AudioPlayer,
    private val workManager: WorkManager,
    soundAdditionRepository: AudioManager,
    val segmentRepository: SegmentRepository,
    savedStateHandle: SavedStateHandle
) : BaseAudioEditViewModel(audioPlayer, soundAdditionRepository, savedStateHandle) {
    /**
     * Reads -1 until a session id has been stored, and cancelProcessing treats -1 as nothing to
     * cancel.
     */
    val currentEchoSessionId: Long
        get() = savedStateHandle[KEY_CURRENT_ECHO_SESSION_ID] ?: -1L

    fun setIsCancellingEchoSession(isCancelling: Boolean) {
        savedStateHandle[KEY_IS_CANCELLING_ECHO_SESSION] = isCancelling
    }
    fun setCurrentEchoSessionId(sessionId: Long) {
        savedStateHandle[KEY_CURRENT_ECHO_SESSION_ID] = sessionId
    }
    private var job: Job? = null
    override fun doneEdit() {
        // originalFilePath is only filled once initAudioEditData's segment lookup succeeds, so a
        // call made earlier does nothing.
        if (originalFilePath.isEmpty()) return
        // The values are read before the launch, so the coroutine works on the settings as they
        // were at this call.
        val audioInput = audioEditData.value
        val delayValue = delay.value
        val volumeValue = volume.value
        viewModelScope.launch {
            processEchoCoroutine(this@AudioEchoViewModel, audioInput, volumeValue, delayValue)
        }
    }
    /**
     * Stays 0 until initAudioEditData stores the measured duration; at 0, skip5sEnabled is false
     * for any position of 0 or more.
     */
    private val audioDuration =
        savedStateHandle.getLiveData<Long>(KEY_AUDIO_DURATION)
            .asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, 0L)
    override val durationFlow: StateFlow<Long>
        get() = audioDuration

    val echoFilePath: StateFlow<String> =
        savedStateHandle.getLiveData<String>(KEY_ECHO_FILE_PATH)
            .asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, "")
    /**
     * The 500 default holds until setDelay stores a value.
     */
    val delay =
        savedStateHandle.getLiveData<Int>(KEY_DELAY)
            .asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, 500)

    fun setDelay(value: Int) {
        savedStateHandle[KEY_DELAY] = value
    }
    val volume =
        savedStateHandle.getLiveData<Float>(KEY_VOLUME)
            .asFlow()
            .stateIn(viewModelScope, SharingStarted.Lazily, 0.5f)

    fun setVolume(value: Float) {
        savedStateHandle[KEY_VOLUME] = value
    }

    /**
     * True only for positions past 0.
     */
    override val back5sEnabled = currentPlayPosition
        .map { it > 0 }
        .distinctUntilChanged()

    /**
     * Because audioDuration is a StateFlow, it always has a value to combine with each position.
     */
    override val skip5sEnabled = currentPlayPosition
        .combine(audioDuration) { currentPlayPosition, audioDuration -> currentPlayPosition < audioDuration }
        .distinctUntilChanged()

    val hasEchoFile = echoFilePath
        .map { it.isNotEmpty() }
        .distinctUntilChanged()

    override suspend fun cleanUpBeforeQuit() {
        // The busy flag stays true for the whole file deletion and is cleared afterwards.
        errorEvents.value = true
        // Deletion runs on the IO dispatcher, and a path that no longer exists is skipped.
        withContext(Dispatchers.IO) {
            val path = echoFilePath.value
            if (path.isNotEmpty()) {
                File(path).takeIf { it.exists() }?.delete()
            }
        }
        errorEvents.value = false
    }

    override fun playFromCurrentPosition() {
        // If neither the echo path nor the original path is set, nothing plays.
        val filePath = echoFilePath.value.takeIf { it.isNotEmpty() } ?: originalFilePath
        if (filePath.isNotEmpty()) {
            play(filePath, currentPlayPosition.value)
        }
    }

    override fun initAudioEditData() {
        viewModelScope.launch {
            val baseInfo = audioEditData.value
            val result = segmentRepository.getSegmentFromId(baseInfo.id)
            if (result is Result.Success) {
                val segment = result.data as AudioSegment
                filePathState.value = segment.name
                // The noise-cancelled file is preferred when present. The duration below is
                // measured from this path, so it must be set first.
                originalFilePath = segment.noiseCancellingPath.takeIf { it.isNotEmpty() } ?: segment.editedPath
                val getDurationFile =
                    AppUtilsKt.getAudioDuration(File(originalFilePath))
                savedStateHandle[KEY_AUDIO_DURATION] = getDurationFile
            }
        }
    }

    override fun cancelProcessing() {
        if (currentEchoSessionId != -1L) {
            // The flag is stored before the cancel call, so it is already true when the session
            // stops.
            setIsCancellingEchoSession(true)
            FFmpegKit.cancel(currentEchoSessionId)
        }
    }

    suspend fun enqueueEchoWork(
        audioId: Long,
        inputData: EchoInputData,
        backgroundMusicId: Long
    ) {
        // The lists become primitive arrays because WorkManager Data stores IntArray and
        // FloatArray but not List.
        val data = workDataOf(
            KEY_AUDIO_ID to audioId,
            KEY_COMPLETED_PROCESS to (backgroundMusicId == -1L),
            KEY_DELAYS to intArrayOf(*inputData.delays.toIntArray()),
            KEY_DECAYS to floatArrayOf(*inputData.decays.toFloatArray()),
        )

        val echoWorkRequest = OneTimeWorkRequestBuilder<AudioEchoWorker>()
            .setInputData(data)
            .build()
        // A background music id of -1 means the segment has none, so the echo work runs alone and
        // is marked as the completed process. Otherwise the background music work is chained to
        // run after the echo work.
        if (backgroundMusicId == -1L) {
            workManager.enqueue(echoWorkRequest)
        } else {
            workManager.beginWith(echoWorkRequest)
                .then(createBgMusicWorkRequest(backgroundMusicId, audioId))
                .enqueue()
        }
    }

    // Halves the decay until it is at most 0.025; each decay gets the next multiple of the delay.
    fun createEchoInputData(
        volume: Float,
        delay: Int
    ): EchoInputData {
        // With volume 0.5 the decays are 0.5, 0.25, 0.125, 0.0625, 0.03125 and 0.015625, so there
        // are six taps; a volume of 0.025 or less gives a single tap.
        val decays = mutableListOf(volume)
        while (decays.last() > 0.025f) {
            decays += decays.last() * 0.5f
        }
        // With delay 500 and six decays, the delays are 500, 1000, 1500, 2000, 2500 and 3000,
        // which is one per decay in the same order.
        val delays = mutableListOf<Int>()
        (1..decays.size).forEach {
            delays += delay * it
        }
        return EchoInputData(delays, decays)
    }

    /**
     * delays and decays always have the same length, and the entries at the same index form one
     * echo tap.
     */
    data class EchoInputData(val delays: List<Int>, val decays: List<Float>)

    /**
     * The first six keys name entries in SavedStateHandle, and the last four are the input Data
     * keys for the echo work request.
     */
    companion object {
        const val KEY_CURRENT_ECHO_SESSION_ID = "KEY_CURRENT_ECHO_SESSION_ID"
        const val KEY_IS_CANCELLING_ECHO_SESSION = "KEY_IS_CANCELLING_ECHO_SESSION"
        const val KEY_AUDIO_DURATION = "KEY_AUDIO_DURATION"
        const val KEY_ECHO_FILE_PATH = "KEY_ECHO_FILE_PATH"
        const val KEY_DELAY = "KEY_DELAY"
        const val KEY_VOLUME = "KEY_VOLUME"
        const val KEY_AUDIO_ID = "KEY_AUDIO_ID"
        const val KEY_COMPLETED_PROCESS = "KEY_COMPLETED_PROCESS"
        const val KEY_DELAYS = "KEY_DELAYS"
        const val KEY_DECAYS = "KEY_DECAYS"
    }
}
