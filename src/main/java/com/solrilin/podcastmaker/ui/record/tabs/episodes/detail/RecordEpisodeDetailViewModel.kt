/*
 * Serves an episode's segment list screen. It loads the title and the segments as flows, then
 * merges them with arrange-mode state kept in SavedStateHandle and with playback state set by a
 * player listener, giving one list for the UI. One-shot results such as loading, toasts, errors,
 * messages and navigation go out through conflated channels read as flows. episodeId must be set
 * before loadEpisode. To rearrange, call setArrangeMode(true) to take a snapshot,
 * updateSegmentOrder for each drag and saveEpisode to write the order. Noise cancelling and
 * background music run as WorkManager requests, chained when both are needed.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.R
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.podcastmaker.worker.ApplyNoiseCancellingWorker
import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.AudioSegment
import unnamed.BaseViewModel
import unnamed.BillingManager
import unnamed.DeleteSegmentInternal
import unnamed.Event
import unnamed.EventLogger
import unnamed.PlaybackAction
import unnamed.PlaybackEvent
import unnamed.PodcastRepository
import unnamed.RemoteConfig
import unnamed.Result
import unnamed.RevertNoiseCancellingCoroutine
import unnamed.SegmentItem
import unnamed.SegmentPlayAction
import unnamed.SegmentPlayEvent
import unnamed.logEvent
import unnamed.SegmentKind
import unnamed.SegmentStatus
import unnamed.SegmentRepository
import unnamed.SegmentSettingTapLoader
import unnamed.SegmentState
import unnamed.logError
import unnamed.getDataOrNull
import unnamed.updateSegmentName

class RecordEpisodeDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    private val episodeRepository: PodcastRepository,
    val segmentRepository: SegmentRepository,
    private val soundAdditionRepository: AudioManager,
    val audioPlayer: AudioPlayer,
    val workManager: WorkManager,
    private val billingClientManager: BillingManager
) : BaseViewModel() {

    /**
     * Holds the flow that currently feeds the title; loadEpisode swaps in a new one and
     * flatMapLatest drops the old one. The title starts as "" and sharing stops 500 ms after the
     * last collector leaves.
     */
    private val episodeTitleSource = MutableStateFlow<Flow<String>>(emptyFlow())
    val episodeTitle = episodeTitleSource.flatMapLatest { it }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), "")
    private val segmentsSource = MutableStateFlow<Flow<List<SegmentItem>>>(emptyFlow())

    /**
     * Backed by the saved state, so an arrangement in progress survives recreation; it starts
     * empty until setArrangeMode writes a snapshot.
     */
    private val reorderingSegments = savedStateHandle.getLiveData<List<SegmentItem>>("KEY_REORDERING_SEGMENTS").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<SegmentItem>())
    val isArrangeMode = savedStateHandle.getLiveData<Boolean>("KEY_IS_ARRANGE_MODE").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * -1 means nothing is playing; the value is compared with SegmentItem.id.
     */
    private val playingSegmentId = MutableStateFlow(-1L)
    private val playingProgress = MutableStateFlow(0L)

    /**
     * combine waits for every source, so this stays empty until loadEpisode supplies segments.
     * While arranging it shows the reordered copy, otherwise the repository list. For example,
     * with playingSegmentId 7 and progress 1200, row 7 becomes PLAYING at 1200, and any other row
     * still flagged PLAYING becomes STOP.
     */
    val listSegments = combine(segmentsSource.flatMapLatest { it }, reorderingSegments, isArrangeMode, playingSegmentId, playingProgress) { segments, reorderingSegments, isArrangeMode, playingSoundId, progress ->
        (if (isArrangeMode) reorderingSegments else segments)
            .map { segment: SegmentItem ->
                if (playingSoundId == segment.id) {
                    segment.copy(progress = progress, state = SegmentState.PLAYING)
                } else if (segment.state == SegmentState.PLAYING) {
                    segment.copy(state = SegmentState.STOP)
                } else {
                    segment
                }
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), emptyList<SegmentItem>())

    /**
     * Conflated: only the latest unread value is kept, so a second send before collection replaces
     * the first.
     */
    val resultChannel = Channel<Result<Unit>>(Channel.CONFLATED)
    val resultEvent = resultChannel.receiveAsFlow()
    private val loadingChannel = Channel<Boolean>(Channel.CONFLATED)
    val loadingEvent = loadingChannel.receiveAsFlow()
    val messageChannel = Channel<String>(Channel.CONFLATED)
    val messageEvent = messageChannel.receiveAsFlow()
    val audioSegmentChannel = Channel<AudioSegment>(Channel.CONFLATED)
    val audioSegmentEvent = audioSegmentChannel.receiveAsFlow()

    val errorChannel = Channel<String>(Channel.CONFLATED)
    val errorEvent = errorChannel.receiveAsFlow()

    /**
     * Whether a save succeeded, shown as a short message.
     */
    private val toastChannel = Channel<Boolean>(Channel.CONFLATED)
    val toast = toastChannel.receiveAsFlow()
    private val shareTextChannel = Channel<String>(Channel.CONFLATED)
    val shareText = shareTextChannel.receiveAsFlow()
    private val navigationChannel = Channel<Event<Unit>>(Channel.CONFLATED)
    val navigationEvents = navigationChannel.receiveAsFlow()
    private val splitClickChannel = Channel<AudioSegment>(Channel.CONFLATED)
    val splitClickFlow = splitClickChannel.receiveAsFlow()

    private var selectedSegmentId = -1L

    /**
     * The episode whose segments this screen shows; -1 until the fragment sets it.
     */
    var episodeId = -1L

    /**
     * The segment being renamed; kept in the saved state until the new name arrives.
     */
    var selectedSegment: AudioSegment?
        get() = savedStateHandle["KEY_SELECTED_SEGMENT"]
        set(value) {
            savedStateHandle["KEY_SELECTED_SEGMENT"] = value
        }

    fun loadEpisode() {
        // Both queries use episodeId as it is at this call, so calling before it is set queries
        // -1. A missing episode maps to an empty title.
        episodeTitleSource.value = episodeRepository.getEpisodeFromId(episodeId).map { it?.title ?: "" }
        segmentsSource.value = segmentRepository.allSegmentsByEpisodeIdFlow(episodeId).map { list -> list.map { SegmentItem(it) } }
    }

    fun refreshEpisodeModel() = loadEpisode()

    /**
     * Arranging starts from the segments as listed; the dragged order is kept until saved.
     */
    fun setArrangeMode(isArrange: Boolean) {
        // The snapshot is taken only when entering arrange mode, so a repeated call while
        // arranging keeps the dragged order. Play state and progress are reset so the copy shows
        // no stale playing row. Leaving arrange mode keeps the stored list, but listSegments
        // ignores it once the flag is false.
        if (isArrange && !isArrangeMode.value) {
            savedStateHandle["KEY_REORDERING_SEGMENTS"] = ArrayList(listSegments.value.map { it.copy(state = SegmentState.STOP, progress = 0L) })
        }
        savedStateHandle["KEY_IS_ARRANGE_MODE"] = isArrange
    }

    fun updateSegmentOrder(segments: List<SegmentItem>) {
        // Replaces the whole arrangement; the list is shown only while isArrangeMode is true.
        savedStateHandle["KEY_REORDERING_SEGMENTS"] = ArrayList(segments)
    }

    /**
     * Stores the arranged order: each segment takes its place in the list as its order.
     */
    fun saveEpisode() = viewModelScope.launch {
        // Loading is switched off before the result goes out, whether or not the update succeeded.
        loadingChannel.trySend(true)
        // The list position becomes the index; for example, [id 12, id 5, id 9] gives {12→0, 5→1,
        // 9→2}.
        val orders = reorderingSegments.value.mapIndexed { index, item -> item.id to index }.toMap()
        val result = segmentRepository.updateIndices(orders)
        loadingChannel.trySend(false)
        toastChannel.trySend(result is Result.Success)
        resultChannel.trySend(result)
    }

    /**
     * The search text of the screen, kept in the saved state.
     */
    fun setSearchKeyword(keyword: String) {
        savedStateHandle["KEY_SEARCH_KEYWORD"] = keyword
    }

    /**
     * The play button of a row: stops the segment that plays, or plays this one from the start.
     */
    fun togglePlay(item: SegmentItem) {
        // Tapping the playing row only stops it; tapping any other row stops the current one and
        // starts this one.
        val playing = playingSegmentId.value == item.id
        logEvent(SegmentPlayEvent(if (playing) SegmentPlayAction.stop else SegmentPlayAction.play))
        // Stopping first lets the old listener's onStop clear the shared state and remove itself
        // before a new listener is added.
        audioPlayer.stop()
        if (!playing) {
            // A new listener is added for each play and removes itself on stop or error;
            // playingSegmentId changes only when onStart fires.
            audioPlayer.addCallback(PlaybackListener(item.id))
            audioPlayer.play(item.segment.finalPath, false)
        }
    }

    /**
     * The settings button of a row (the adapter reports it as onDurationChanged with the id): the
     * segment is loaded and handed to the settings dialog.
     */
    fun updateSegmentDuration(segmentId: Long) {
        // Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared.
        viewModelScope.launch { SegmentSettingTapLoader(this@RecordEpisodeDetailViewModel, segmentId).load() }
    }

    /**
     * Remembers the segment selected on the list (by a long press or a drag).
     */
    fun onEditSegment(segment: AudioSegment) {
        selectedSegmentId = segment.id
    }

    /**
     * Deletes the segment's row (the repository closes the gap in the order), then its files.
     */
    fun handleDeleteSegment(segmentId: Long) = viewModelScope.launch {
        // An unknown id or a failed lookup ends the call quietly.
        val segment = segmentRepository.getSegmentFromId(segmentId).getDataOrNull() ?: return@launch
        // The segment is stopped if it is playing, so a deleted segment is not left playing.
        if (playingSegmentId.value == segmentId) {
            audioPlayer.stop()
        }
        when (val result = segmentRepository.deleteSegment(segment)) {
            is Result.Error -> {
                result.error?.let { logError(it) }
                errorChannel.trySend(app.getString(R.string.generic_error_message))
            }
            // A transition plays a sound of the sound library, whose file stays.
            is Result.Success -> if (segment.kind != SegmentKind.TRANSITION) {
                // File removal runs on the IO dispatcher only after the row is deleted; its result
                // is ignored.
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, DeleteSegmentInternal(segment, null) as suspend CoroutineScope.() -> Boolean?)
            }
        }
    }

    /**
     * The noise cancelling entry: reverts a denoised segment, otherwise denoises it in the
     * background (limited to purchasers when the remote flag asks for it).
     */
    fun handleReset(segmentId: Long) = viewModelScope.launch {
        val segment = segmentRepository.getSegmentFromId(segmentId).getDataOrNull() ?: return@launch
        // A non-empty noiseCancellingPath marks an already denoised segment, so this entry works
        // as a toggle.
        if (segment.noiseCancellingPath.isNotEmpty()) {
            // Reverting runs inside this coroutine and skips the premium check.
            RevertNoiseCancellingCoroutine(this@RecordEpisodeDetailViewModel, segmentId).invokeSuspend()
            return@launch
        }
        if (requiresPremium()) {
            messageChannel.trySend("LIMIT_FEATURE_NOISE_CANCELLING")
            return@launch
        }
        // PROCESSING is written before any work is enqueued.
        segmentRepository.updateSegment(segment.copy(status = SegmentStatus.PROCESSING))
        // A segment with background music gets its mix made again from the denoised file.
        val hasMusic = segment.backgroundMusicId != -1L
        // KEY_COMPLETED_PROCESS is false when a music step follows in the chain.
        val request = OneTimeWorkRequestBuilder<ApplyNoiseCancellingWorker>()
            .setInputData(Data.Builder().putLong("KEY_AUDIO_ID", segmentId).putBoolean("KEY_COMPLETED_PROCESS", !hasMusic).build())
            .build()
        if (hasMusic) {
            // With then, the music mix starts only after noise cancelling succeeds; if that work
            // fails, the dependent work does not run.
            workManager.beginWith(request).then(enqueueBackgroundMusicWork(segment.backgroundMusicId, segmentId)).enqueue()
        } else {
            workManager.enqueue(request)
        }
    }

    fun rename(name: String) {
        viewModelScope.launch { updateSegmentName(name) }
    }

    /**
     * One instance exists per play; it holds a single segment id and writes the shared playing
     * state.
     */
    inner class PlaybackListener(private val segmentId: Long) : AudioPlayer.PlayerListener {
        override fun onError(e: Exception) {
            // Resets the same state as onStop but logs no event.
            playingSegmentId.value = -1L
            playingProgress.value = 0L
            audioPlayer.removeCallback(this)
        }

        override fun onPause() {
        }

        override fun onResume() {
        }

        override fun onProgress(position: Long) {
            // Publish progress at most every 500 ms of playback
            if (position - lastReportedPosition >= 500) {
                // lastReportedPosition starts at 0, so the first update comes at 500 ms or later.
                // For example, positions 300, 520, 900 and 1100 publish 520 and 1100.
                playingProgress.value = position
                lastReportedPosition = position
            }
        }

        override fun onStart() {
            playingSegmentId.value = segmentId
            EventLogger.log(PlaybackEvent(PlaybackAction.play))
        }

        override fun onStop() {
            playingSegmentId.value = -1L
            playingProgress.value = 0L
            audioPlayer.removeCallback(this)
            EventLogger.log(PlaybackEvent(PlaybackAction.stop))
        }

        private var lastReportedPosition = 0L
    }

    suspend fun enqueueBackgroundMusicWork(
        soundId: Long,
        bg: Long
    ): OneTimeWorkRequest {
        // A missing sound puts a null path into the input data.
        val sound = soundAdditionRepository.getSoundAddition(soundId)
        val inputData = Data.Builder()
            .putLong("ARG_SOUND_ID", soundId)
            .putString("ARG_SOUND_PATH", sound?.filePath)
            .putLong("ARG_SEGMENT_ID", bg)
            .build()
        return OneTimeWorkRequestBuilder<SetBackgroundMusicWorker>()
            .setInputData(inputData)
            .build()
    }

    // True when the user has no purchase and the remote flag asks for one
    fun requiresPremium(): Boolean {
        // The flag is read as text; only "true", in any letter case, counts as true, and anything
        // else means no purchase is needed.
        return !billingClientManager.appPurchased && RemoteConfig.premiumRequiredConfig.second.toString().toBoolean()
    }
}
