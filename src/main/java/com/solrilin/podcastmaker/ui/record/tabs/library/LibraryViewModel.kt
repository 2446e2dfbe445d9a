package com.solrilin.podcastmaker.ui.record.tabs.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.solrilin.podcastmaker.R
import unnamed.AudioListItem
import unnamed.AudioPlayer
import unnamed.AudioStatus
import unnamed.AudioStorage
import unnamed.BaseViewModel
import unnamed.DataResult.Failure
import unnamed.DataResult.Success
import unnamed.LibraryRepository
import unnamed.PathProvider
import unnamed.PodcastRepository
import unnamed.SegmentRepository
import unnamed.logError
import java.io.File

/**
 * ViewModel contains a business logic for RecordLibrary screen.
 */
class LibraryViewModel(
    private val audioStorageRepository: LibraryRepository,
    private val segmentRepository: SegmentRepository,
    private val episodeRepository: PodcastRepository,
    private val libraryAudioPathProvider: PathProvider,
    private val segmentPathProvider: PathProvider,
    private val workManager: WorkManager,
    private val audioPlayer: AudioPlayer
) : BaseViewModel() {

    companion object {
        suspend fun removeAudioFile(
            model: LibraryViewModel,
            e: Exception,
            audioFile: File
        ) {
            // The error handling runs on the IO dispatcher because it may touch the file system.
            withContext(Dispatchers.IO) {
                handleRemovalError(e, model, audioFile)
            }
        }
    }

    /**
     * Provide a list of [AudioListItem] to UI.
     *
     * The state of each item is taken from the status of its [AudioStorage].
     */
    private val audioItems = audioStorageRepository.getAllAudioStorages().map { list ->
        list.map { item ->
            AudioListItem(
                id = item.id,
                title = item.title,
                path = item.path,
                duration = item.duration,
                size = item.size,
                state = when (item.status) {
                    // The when covers every AudioStatus case, so adding a new status will not
                    // compile until it is mapped here.
                    AudioStatus.Loading -> AudioListItem.State.LOADING
                    AudioStatus.Stop -> AudioListItem.State.STOP
                    AudioStatus.Failure -> AudioListItem.State.FAILURE
                },
                position = 0L
            )
        }
    }

    /**
     * Shows a loading while an audio item is deleted.
     */
    val loadingState = Channel<Boolean>(Channel.CONFLATED)
    val isLoading = loadingState.receiveAsFlow()

    val errorMessageState = Channel<String>(Channel.CONFLATED)
    val errorMessage = errorMessageState.receiveAsFlow()

    /**
     * Retry and dismiss carry no data; only the fact that the event happened matters to the UI.
     */
    val retryEvents = Channel<Unit>(Channel.CONFLATED)
    val retryFlow = retryEvents.receiveAsFlow()

    val dismissEvents = Channel<Unit>(Channel.CONFLATED)
    val dismissFlow = dismissEvents.receiveAsFlow()

    /**
     * Provide an [ShowEpisodePickerData] to be display on UI.
     */
    val pickerDataEvents = Channel<ShowEpisodePickerData>(Channel.CONFLATED)
    val pickerDataFlow = pickerDataEvents.receiveAsFlow()

    val durationEvents = Channel<Long>(Channel.CONFLATED)
    val durationFlow = durationEvents.receiveAsFlow()

    /**
     * Hold an id of the [AudioStorage] currently playing.
     */
    private var playingAudioId: Long = -1L

    /**
     * Id of the audio currently playing, -1 when nothing is playing.
     */
    private val positionState: MutableStateFlow<Long> = MutableStateFlow(-1L)

    /**
     * Playback position of the audio currently playing.
     */
    private val progressState = MutableStateFlow(0L)

    /**
     * Combine the [positionState] and [progressState] to provide the mapping between [AudioStorage] and [AudioListItem]
     * based on two flags.
     */
    val audioList: StateFlow<List<AudioListItem>> =
        combine(audioItems, positionState, progressState) { episodes, position, progress ->
            episodes.map { item ->
                when {
                    // Only the item whose id matches the playing id is shown as PLAYING, with the
                    // latest progress as its position.
                    position == item.id -> item.copy(
                        state = AudioListItem.State.PLAYING,
                        position = progress,
                    )
                    // Any other item still marked PLAYING falls back to STOP, so at most one row
                    // appears as playing.
                    item.state == AudioListItem.State.PLAYING -> item.copy(state = AudioListItem.State.STOP)
                    else -> item
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), emptyList())

    /**
     * Delete an [AudioStorage] from [audioStorageRepository] then delete the file in local storage.
     */
    fun deleteAudio(id: Long) = viewModelScope.launch {
        loadingState.trySend(true)
        // A missing or failed lookup stops here, and loading must be cleared first or the
        // indicator would stay on.
        val result = (audioStorageRepository.getAudioById(id) as? Success<AudioStorage>)?.data ?: run {
            loadingState.trySend(false)
            return@launch
        }

        when (val deleteResult = audioStorageRepository.deleteAudioStorage(id)) {
            is Success -> {
                // The file is deleted only after the repository entry is removed; a failed entry
                // removal leaves the file in place.
                val audioFile = File(result.path)
                if (audioFile.exists()) {
                    audioFile.delete()
                }
            }

            is Failure -> {
                logError(deleteResult.error)
                // The user sees a generic message while the actual error goes only to the log.
                errorMessageState.trySend(app.getString(R.string.generic_error_message))
            }
        }

        // Reached on both success and failure, so loading is always cleared once the lookup has
        // succeeded.
        loadingState.trySend(false)
    }

    /**
     * Data class holds the episode id and channel id that selected by user to perform the action.
     */
    data class ShowEpisodePickerData(val audioId: Long, val podcastId: Long)

    /**
     * [AudioPlayer.PlayerListener] allows listen to state changes of [AudioPlayer].
     *
     * [PlaybackListener] checks the status of audio player then update the [positionState] value.
     */
    inner class PlaybackListener(private val startPosition: Long) : AudioPlayer.PlayerListener {

        private var lastPosition = 0L

        // Post the new position every 0.5f second played
        override fun onProgress(position: Long) {
            // Progress updates are throttled to steps of at least 500 ms, e.g. positions 0, 300,
            // 600 post only 600.
            if (position - lastPosition >= 500) {
                progressState.value = position
                lastPosition = position
            }
        }

        /**
         * When user resumes the previous playing audio.
         */
        override fun onStart() {
            // Marks the started audio as the playing item so the list highlights it.
            positionState.value = startPosition
        }

        override fun onResume() = Unit

        override fun onPause() = Unit

        /**
         * When audio finished.
         */
        override fun onComplete() {
            // Resetting to -1 and 0 matches no item id, so every row leaves the PLAYING state.
            positionState.value = -1L
            progressState.value = 0L
            // Detaching stops this listener from receiving callbacks once playback is over.
            audioPlayer.removeListener(this)
        }

        /**
         * When an exception is thrown during playback.
         *
         * Unregister [PlaybackListener] from [AudioPlayer].
         */
        override fun onError(e: Exception) {
            // Same reset as on completion, so a failed playback leaves no row shown as playing.
            positionState.value = -1L
            progressState.value = 0L
            audioPlayer.removeListener(this)
        }
    }
}
