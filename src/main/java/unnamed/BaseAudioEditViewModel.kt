/*
 * Shared base for the audio edit screens. It follows the player through a listener that is
 * registered at creation and removed when the view model is cleared. It keeps the play position
 * and the original file path in the saved state handle, so they survive process death. One-shot
 * quit, message and seek events go out through conflated channels. While seekDeferred is true,
 * seekTo only remembers the position, and applyPendingSeek applies it later. Subclasses supply
 * segment loading, playback start, duration and the done action, and may hook position changes,
 * completion, cancellation and cleanup.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseAudioEditViewModel(
    val audioPlayer: AudioPlayer,
    val soundAdditionRepository: AudioManager,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val ARG_SOUND_ID = "ARG_SOUND_ID"
        const val ARG_SOUND_PATH = "ARG_SOUND_PATH"
        const val ARG_SEGMENT_ID = "ARG_SEGMENT_ID"

        const val KEY_CURRENT_PLAY_POSITION = "KEY_CURRENT_PLAY_POSITION"
        const val KEY_ORIGINAL_FILE_PATH = "KEY_ORIGINAL_FILE_PATH"
        // The fragment's arguments reach the saved state handle under the key the activity puts
        const val KEY_AUDIO_EDIT_DATA = "ARG_AUDIO_EDIT_DATA"
    }

    /**
     * Set in onStart and cleared in onStop. Position saves and the completion hook only happen
     * while it is true, so progress or stop callbacks that arrive before any onStart leave the
     * saved position alone.
     */
    var wasPlaying = false
    var pendingSeekPosition = 0L
    var seekDeferred = false

    val isPlayingState = MutableStateFlow(false)
    val isPlayingFlow: StateFlow<Boolean> = isPlayingState.asStateFlow()

    val filePathState = MutableStateFlow("")
    val filePathFlow: StateFlow<String> = filePathState.asStateFlow()

    /**
     * Conflated, so an unread event is replaced by the next one instead of queuing. receiveAsFlow
     * hands each event to a single collector only.
     */
    val quitEvents = Channel<Unit>(Channel.CONFLATED)
    val quitEventsFlow: Flow<Unit> = quitEvents.receiveAsFlow()

    val errorMessages = Channel<String>(Channel.CONFLATED)
    val errorMessagesFlow: Flow<String> = errorMessages.receiveAsFlow()

    val infoMessages = Channel<String>(Channel.CONFLATED)
    val infoMessagesFlow: Flow<String> = infoMessages.receiveAsFlow()

    /**
     * getLiveData gets no default here, so the flow holds the 0L start value until a position is
     * saved. Eagerly starts collecting at once in viewModelScope.
     */
    val playPosition = savedStateHandle
        .getLiveData<Long>(KEY_CURRENT_PLAY_POSITION)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    val currentPlayPosition: StateFlow<Long> get() = playPosition

    /**
     * Holds a TRIM edit with 0L until the screen arguments supply an AudioEditData under
     * KEY_AUDIO_EDIT_DATA.
     */
    val audioEditData = savedStateHandle
        .getLiveData<AudioEditData>(KEY_AUDIO_EDIT_DATA)
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            AudioEditData(AudioEditData.EditMode.TRIM, 0L)
        )

    val seekEvents = Channel<Unit>(Channel.CONFLATED)
    val seekEventsFlow: Flow<Unit> = seekEvents.receiveAsFlow()

    // true while an edit is processed or its files are cleaned up; the screen shows its loading
    // dialog meanwhile
    val loadingEvents = MutableStateFlow(false)
    val loadingEventsFlow: Flow<Boolean> = loadingEvents.asStateFlow()

    val errorEvents = MutableStateFlow(false)
    val errorEventsFlow: Flow<Boolean> = errorEvents.asStateFlow()

    val progressState = MutableStateFlow(0)
    val progressFlow: StateFlow<Int> = progressState.asStateFlow()

    val playerListener = object : AudioPlayer.PlayerListener {
        override fun onStart() {
            wasPlaying = true
            isPlayingState.value = true
        }

        override fun onResume() {
            isPlayingState.value = true
        }

        override fun onPause() {
            isPlayingState.value = false
        }

        // Subclasses see every progress tick, including those not saved while a seek is deferred.
        override fun onProgress(position: Long) {
            if (!seekDeferred && wasPlaying) {
                savePlayPosition(position)
            }
            onPlayPositionChanged(position)
        }

        // Falls back to the generic error text when the exception has no message or an empty one.
        override fun onError(e: Exception) {
            if (!seekDeferred && wasPlaying) {
                savePlayPosition(0)
            }
            isPlayingState.value = false
            showMessage(
                e.message?.takeIf { it.isNotEmpty() } ?: app.getString(R.string.generic_error_message),
                false
            )
        }

        // Example: playback runs to the end with no deferred seek, so the saved position returns
        // to 0 and onPlaybackCompleted runs once. A second onStop then only clears isPlayingState,
        // because wasPlaying is already false.
        override fun onStop() {
            isPlayingState.value = false
            if (!seekDeferred && wasPlaying) {
                savePlayPosition(0)
                onPlaybackCompleted()
            }
            wasPlaying = false
        }

    }

    init {
        audioPlayer.addCallback(playerListener)
    }

    /**
     * Undoes the registration made in init and stops any playing or paused track.
     */
    override fun onCleared() {
        audioPlayer.removeCallback(playerListener)
        stopPlayback()
        super.onCleared()
    }

    open fun cancelProcessing() = Unit

    open fun onPlayPositionChanged(position: Long) = Unit

    open fun onPlaybackCompleted() = Unit

    private fun savePlayPosition(position: Long) {
        savedStateHandle[KEY_CURRENT_PLAY_POSITION] = position
    }

    /** Saves the edit back to the segment: marks it PROCESSING, queues its worker and quits. */
    abstract fun doneEdit()

    /** Loads the segment of audioEditData: its name, file and duration. */
    abstract fun initAudioEditData()

    /** Plays the current file from the current position. */
    abstract fun playFromCurrentPosition()

    abstract val durationFlow: StateFlow<Long>

    val duration: Long get() = durationFlow.value

    /** Whether skipping back 5 s is possible. */
    abstract val back5sEnabled: Flow<Boolean>

    /** Whether skipping forward 5 s is possible. */
    abstract val skip5sEnabled: Flow<Boolean>

    /** Removes the files a preview left behind, before the screen closes. */
    open suspend fun cleanUpBeforeQuit() = Unit

    /**
     * If no sound matches audioId, ARG_SOUND_PATH carries null. The request is only built here;
     * queuing it is left to the caller.
     */
    suspend fun createBgMusicWorkRequest(audioId: Long, segmentId: Long): OneTimeWorkRequest {
        val audioItem = soundAdditionRepository.getSoundAddition(audioId)
        val audioPath = audioItem?.filePath
        val data = Data.Builder()
            .putLong(ARG_SOUND_ID, audioId)
            .putString(ARG_SOUND_PATH, audioPath)
            .putLong(ARG_SEGMENT_ID, segmentId)
            .build()

        return OneTimeWorkRequestBuilder<SetBackgroundMusicWorker>()
            .setInputData(data)
            .build()
    }

    /**
     * isInfo picks the info channel, otherwise the error channel.
     */
    fun showMessage(message: String, isInfo: Boolean) {
        if (isInfo)
            infoMessages.trySend(message)
        else
            errorMessages.trySend(message)
    }

    /**
     * Strips surrounding whitespace from the path flow's value, e.g. " a.m4a " gives "a.m4a".
     */
    fun getFileName(): String = filePathFlow.value.trim()

    /**
     * Reads an empty string when nothing has been saved yet.
     */
    var originalFilePath: String
        get() = savedStateHandle.get<String>(KEY_ORIGINAL_FILE_PATH) ?: ""
        set(value) {
            savedStateHandle[KEY_ORIGINAL_FILE_PATH] = value
        }

    fun play(path: String, position: Long) {
        audioPlayer.playFrom(path, position, false)
    }

    fun pausePlayback() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
        }
    }

    fun stopPlayback() {
        if (audioPlayer.isPlaying() || audioPlayer.isPaused()) {
            audioPlayer.stop()
        }
    }

    /**
     * Cleanup finishes before the quit event is sent, so preview files are removed while the view
     * model is still alive.
     */
    fun quitAudioEdit() = viewModelScope.launch {
        cleanUpBeforeQuit()
        quitEvents.trySend(Unit)
    }

    /**
     * Outside a deferred seek, the position is saved first and the player is moved only when a
     * track is loaded (playing or paused), so the position is kept even with no track loaded.
     */
    fun seekTo(position: Long) {
        if (seekDeferred) {
            pendingSeekPosition = position
        } else {
            savedStateHandle[KEY_CURRENT_PLAY_POSITION] = position
            if (audioPlayer.isPlaying() || audioPlayer.isPaused()) {
                audioPlayer.seekTo(position)
            }
        }
    }

    /**
     * seekDeferred is cleared first so the seekTo call below takes its immediate branch. Example:
     * a pending 12000 while not playing saves 12000 and moves the player if it is paused. While
     * playing, the player is moved directly and the next onProgress saves the new position. The
     * pending value is then reset to 0.
     */
    fun applyPendingSeek() {
        seekDeferred = false
        if (isPlayingFlow.value) {
            audioPlayer.seekTo(pendingSeekPosition)
        } else {
            seekTo(pendingSeekPosition)
        }
        pendingSeekPosition = 0L
    }

}
