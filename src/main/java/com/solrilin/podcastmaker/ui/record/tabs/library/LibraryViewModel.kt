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
import android.net.Uri
import unnamed.AppUtilsKt
import unnamed.AudioListItem
import unnamed.AudioPlayer
import unnamed.AudioStorage
import unnamed.BaseViewModel
import unnamed.Result.Failure
import unnamed.Result.Success
import unnamed.SegmentStatus
import unnamed.getDataOrNull
import unnamed.importFromUriCoroutine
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
    val audioStorageRepository: LibraryRepository,
    private val segmentRepository: SegmentRepository,
    val episodeRepository: PodcastRepository,
    val libraryAudioPathProvider: PathProvider,
    private val segmentPathProvider: PathProvider,
    val workManager: WorkManager,
    val audioPlayer: AudioPlayer
) : BaseViewModel() {

    companion object {
        suspend fun removeAudioFile(
            model: LibraryViewModel,
            e: Throwable?,
            audioFile: File
        ) {
            // The error handling runs on the IO dispatcher because it may touch the file system.
            withContext(Dispatchers.IO) {
                handleRemovalError(e, model, audioFile)
            }
        }

        /**
         * Removes the file of a failed import; an error is logged and reported to the user.
         */
        private fun handleRemovalError(e: Throwable?, model: LibraryViewModel, audioFile: File) {
            audioFile.delete()
            if (e != null) {
                logError(e)
                model.errorMessageState.trySend(model.app.getString(R.string.generic_error_message))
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
                path = item.filePath,
                duration = item.duration,
                size = item.size,
                state = when (item.status) {
                    // The when covers every AudioStatus case, so adding a new status will not
                    // compile until it is mapped here.
                    SegmentStatus.PROCESSING -> AudioListItem.State.LOADING
                    SegmentStatus.COMPLETE -> AudioListItem.State.STOP
                    SegmentStatus.FAILURE -> AudioListItem.State.FAILURE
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
    var playingAudioId: Long = -1L

    /**
     * The podcast of the record screen; library audio is added to its episodes.
     */
    var podcastId: Long = -1L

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
                val audioFile = File(result.filePath)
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

    fun importFromUri(uri: Uri?) = viewModelScope.launch {
        importFromUriCoroutine(uri, this@LibraryViewModel)
    }

    /**
     * Adds a copy of the library audio to the end of the episode, as a new segment.
     */
    fun addAudioToEpisode(episodeId: Long, audioId: Long) = viewModelScope.launch {
        val audio = (audioStorageRepository.getAudioById(audioId) as? Success<AudioStorage>)?.data ?: return@launch
        loadingState.trySend(true)
        val result = withContext(Dispatchers.IO) {
            val source = File(audio.filePath)
            val target = AppUtilsKt.copyFile(source, "${segmentPathProvider.segmentDirectory()}/${System.currentTimeMillis()}.${source.extension}")
            val order = (segmentRepository.getLastSegmentIndex(episodeId).getDataOrNull() ?: -1) + 1
            segmentRepository.insertSegment(episodeId, audio.title, target.path, System.currentTimeMillis(), audio.duration, order)
        }
        if (result is Failure) {
            result.error?.let { logError(it) }
            errorMessageState.trySend(app.getString(R.string.generic_error_message))
        }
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
        override fun onStop() {
            // Resetting to -1 and 0 matches no item id, so every row leaves the PLAYING state.
            positionState.value = -1L
            progressState.value = 0L
            // Detaching stops this listener from receiving callbacks once playback is over.
            audioPlayer.removeCallback(this)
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
            audioPlayer.removeCallback(this)
        }
    }
}
