package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.AudioManager
import unnamed.AudioPlayer
import unnamed.AudioSegment
import unnamed.BaseViewModel
import unnamed.BillingManager
import unnamed.EventLogger
import unnamed.PlaybackAction
import unnamed.PlaybackEvent
import unnamed.PodcastRepository
import unnamed.RemoteConfig
import unnamed.Result
import unnamed.Segment
import unnamed.SegmentRepository
import unnamed.SegmentState

class RecordEpisodeDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val episodeRepository: PodcastRepository,
    private val segmentRepository: SegmentRepository,
    private val soundAdditionRepository: AudioManager,
    private val audioPlayer: AudioPlayer,
    private val workManager: WorkManager,
    private val billingClientManager: BillingManager
) : BaseViewModel() {

    private val episodeTitleSource = MutableStateFlow<Flow<String>>(emptyFlow())
    /**
     * Swapping the inner flow through flatMapLatest cancels collection of the previous title
     * source, so only the latest assigned flow feeds the title; it stays "" until one emits.
     */
    val episodeTitle = episodeTitleSource.flatMapLatest { it }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), "")
    private val segmentsSource = MutableStateFlow<Flow<List<Segment>>>(emptyFlow())

    private val reorderingSegments = savedStateHandle.getLiveData<List<Segment>>("KEY_REORDERING_SEGMENTS").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Segment>())
    private val isArrangeMode = savedStateHandle.getLiveData<Boolean>("KEY_IS_ARRANGE_MODE").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val playingSegmentId = MutableStateFlow(-1L)
    private val playingProgress = MutableStateFlow(0L)

    /**
     * While arrange mode is on, the saved reordering list is shown instead of stored segments, so
     * drag order survives process death via SavedStateHandle.
     */
    val listSegments = combine(segmentsSource.flatMapLatest { it }, reorderingSegments, isArrangeMode, playingSegmentId, playingProgress) { segments, reorderingSegments, isArrangeMode, playingSoundId, progress ->
        (if (isArrangeMode) reorderingSegments else segments)
            .map { segment: Segment ->
                if (playingSoundId == segment.id) {
                    // Only the segment whose id matches the player's current id is marked PLAYING
                    // and carries progress; -1 matches no segment.
                    segment.copy(progress = progress, state = SegmentState.PLAYING)
                } else if (segment.state == SegmentState.PLAYING) {
                    // A segment stored as PLAYING but not the one now playing is shown as STOP, so
                    // at most one row appears to play.
                    segment.copy(state = SegmentState.STOP)
                } else {
                    segment
                }
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500L), emptyList<Segment>())

    /**
     * Conflated channels keep only the newest undelivered event and deliver each to a single
     * collector; older unread events are dropped.
     */
    private val resultChannel = Channel<Result<Unit>>(Channel.CONFLATED)
    val resultEvent = resultChannel.receiveAsFlow()
    private val loadingChannel = Channel<Boolean>(Channel.CONFLATED)
    val loadingEvent = loadingChannel.receiveAsFlow()
    private val messageChannel = Channel<String>(Channel.CONFLATED)
    val messageEvent = messageChannel.receiveAsFlow()
    private val audioSegmentChannel = Channel<AudioSegment>(Channel.CONFLATED)
    val audioSegmentEvent = audioSegmentChannel.receiveAsFlow()

    private val errorChannel = Channel<String>(Channel.CONFLATED)
    val errorEvent = errorChannel.receiveAsFlow()

    private var selectedSegmentId = -1L

    inner class PlaybackListener(private val segmentId: Long) : AudioPlayer.PlayerListener {
        override fun onError(e: Exception) {
            // Reset to -1 and 0 so the list shows no playing row after a failure, and detach this
            // listener so it stops updating state.
            playingSegmentId.value = -1L
            playingProgress.value = 0L
            audioPlayer.removeListener(this)
        }

        override fun onPause() {
        }

        override fun onResume() {
        }

        override fun onProgress(position: Long) {
            // Publish progress at most every 500 ms of playback
            if (position - lastReportedPosition >= 500) {
                // Positions are assumed to increase; with a 500 ms step, reports at 0, 300, 600
                // publish only 600.
                playingProgress.value = position
                lastReportedPosition = position
            }
        }

        override fun onPlaybackStarted() {
            playingSegmentId.value = segmentId
            EventLogger.log(PlaybackEvent(PlaybackAction.play))
        }

        override fun onPlaybackStopped() {
            playingSegmentId.value = -1L
            playingProgress.value = 0L
            audioPlayer.removeListener(this)
            EventLogger.log(PlaybackEvent(PlaybackAction.stop))
        }

        /**
         * Per-listener, so each new playback restarts throttling from zero.
         */
        private var lastReportedPosition = 0L
    }

    private suspend fun enqueueBackgroundMusicWork(
        soundId: Long,
        bg: Long
    ): OneTimeWorkRequest {
        val sound = soundAdditionRepository.getById(soundId)
        val inputData = Data.Builder()
            .putLong("ARG_SOUND_ID", soundId)
            .putString("ARG_SOUND_PATH", sound.path)
            .putLong("ARG_SEGMENT_ID", bg)
            .build()
        // The request is only built here; the caller must enqueue it with WorkManager for the
        // worker to run.
        return OneTimeWorkRequestBuilder<SetBackgroundMusicWorker>()
            .setInputData(inputData)
            .build()
    }

    // True when the user has no purchase and the remote flag asks for one
    private fun requiresPremium(): Boolean {
        // The remote value's second component is parsed as text; anything other than "true"
        // (case-insensitive) counts as false.
        return !billingClientManager.isPremium && RemoteConfig.premiumRequiredConfig.second.toString().toBoolean()
    }
}
