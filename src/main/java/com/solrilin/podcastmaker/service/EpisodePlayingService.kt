/*
 * Plays an episode's audio segments one after another through an injected AudioPlayer as a
 * foreground service, and reports episode-wide progress to listeners. Start and resume requests
 * arrive as intents or as direct calls through LocalBinder; each loads the episode from the
 * repository, picks a segment and asks the player to play it. Player callbacks then drive the
 * state: onStop moves segmentIndex to the next segment, onProgress turns per-segment progress into
 * episode progress, and pause, resume and error update state, listeners and the notification.
 * stopMode is set before any deliberate stop so that onStop can tell a switch or termination from
 * a segment ending, and it is reset to Normal afterwards.
 */
package com.solrilin.podcastmaker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import unnamed.AudioPlayer
import unnamed.AudioSegment
import unnamed.PlaybackAction
import unnamed.PlaybackEvent
import unnamed.PodcastRepository
import unnamed.Result
import unnamed.SegmentStatus
import unnamed.logError
import unnamed.track

@AndroidEntryPoint
class EpisodePlayingService : Hilt_EpisodePlayingService() {
    companion object {
        /**
         * startForeground and updateNotification use the same id, so each status update replaces
         * the foreground notification instead of adding another.
         */
        const val NOTIFICATION_ID = 1004

        private const val ARG_COMMAND_TYPE = "ARG_COMMAND_TYPE"
        private const val ARG_EPISODE_ID = "ARG_EPISODE_ID"
        private const val ARG_START_SEGMENT_ID = "ARG_START_SEGMENT_ID"
        private const val ARG_RESUME_POSITION = "RESUME_POSITION"
        private const val CHANNEL_ID = "episode_playing"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION = "Playing Episode Service Notification"
        /**
         * Set to true in onCreate and to false in onDestroy.
         */
        var running = false

        /**
         * Rebuilds the whole notification, with the status as its title and the current episode
         * title as its text.
         */
        private fun updateNotification(
            service: EpisodePlayingService,
            status: String,
        ) {
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification =
                service.buildNotification(
                    mTitle = status,
                    mText = service.episodeTitle,
                )
            notificationManager.notify(NOTIFICATION_ID, notification)
        }

        private fun notifyPaused(service: EpisodePlayingService) {
            // Progress and duration are carried over from the Playing state, so this must only be
            // called while the service is Playing.
            val currentPlaying = service.state as PlaybackState.Playing

            val episodeId = service.episodeId.value
            val state =
                PlaybackState.Pause(
                    episodeId = episodeId,
                    episodeTitle = service.episodeTitle,
                    segmentId = service.currentSegment()!!.id,
                    currentProgress = currentPlaying.currentProgress,
                    maxDuration = currentPlaying.maxDuration,
                )
            service.state = state

            // Listeners run after state is assigned, so reading service.state inside a callback
            // gives the new Pause.
            for (listener in service.listeners) {
                listener.onPaused(state)
            }
        }
    }

    /**
     * Playing and Pause carry the same fields; progress and duration are sums over the episode's
     * segments rather than values for one segment.
     */
    sealed class PlaybackState {
        data class Playing(
            val episodeId: Long,
            val episodeTitle: String,
            val segmentId: Long?,
            val currentProgress: Long,
            val maxDuration: Long,
        ) : PlaybackState()

        data class Pause(
            val episodeId: Long,
            val episodeTitle: String,
            val segmentId: Long?,
            val currentProgress: Long,
            val maxDuration: Long,
        ) : PlaybackState()

        object Idle : PlaybackState()
    }

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var episodeRepository: PodcastRepository
    /**
     * Returned from onBind, so a bound client can call the public methods directly.
     */
    private val binder = LocalBinder()
    private val job = Job()
    /**
     * The Main dispatcher means that repository results and player calls in the launched
     * coroutines run on the main thread; onDestroy cancels all of them through job.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * prepareSwitch and terminatePlayback set this before stopping the player, so the onStop that
     * follows is not handled as the end of a segment.
     */
    private var stopMode = StopMode.Normal
    /**
     * Stays empty until the first buildNotification, then caches the chosen channel so the channel
     * is created at most once.
     */
    private var channelId = ""

    private val playerListener =
        object : AudioPlayer.PlayerListener {
            override fun onStart() {
                updateNotification(this@EpisodePlayingService, getString(R.string.playing))
                notifyPlaying()
            }

            override fun onStop() {
                when (stopMode) {
                    // A new episode is about to start, so nothing is advanced or cleared.
                    StopMode.SwitchEpisode -> Unit
                    StopMode.Terminate -> {
                        clearState()
                        stopService()
                    }
                    StopMode.Normal -> {
                        // The pre-increment moves segmentIndex even when the next segment is
                        // missing or unplayable. For example, with three segments at index 2 the
                        // index becomes 3, getOrNull returns null, and the service stops.
                        val segment = segments.getOrNull(++segmentIndex)
                        if (segment == null) {
                            clearState()
                            stopService()
                        } else {
                            if (segment.status == SegmentStatus.COMPLETE) {
                                // The resulting onStart sends a Playing state with progress 0, and
                                // onProgress then adds the lengths of earlier segments.
                                audioPlayer.play(segment.finalPath, false)
                            } else {
                                // An incomplete next segment pauses playback instead of ending it;
                                // segmentIndex already points at that segment, so the Pause
                                // carries its id.
                                notifyPaused(this@EpisodePlayingService)
                            }
                        }
                    }
                }
                // The reset runs after every stop, so only the one stop that follows a switch or
                // termination is treated specially.
                stopMode = StopMode.Normal
            }

            override fun onPause() {
                updateNotification(this@EpisodePlayingService, getString(R.string.paused))
                notifyPaused(this@EpisodePlayingService)
            }

            override fun onProgress(progress: Long) {
                // Episode position is the length of all earlier segments plus progress in the
                // current one. With segments of 5000 and 8000, index 1 and progress 1200, this
                // reports 6200 of 13000.
                val currentPlaying = segments.take(segmentIndex).sumOf { it.length }

                val state =
                    PlaybackState.Playing(
                        episodeId = episodeId.value,
                        episodeTitle = episodeTitle,
                        segmentId = currentSegment()?.id,
                        currentProgress = currentPlaying + progress,
                        maxDuration = getTotalDuration(),
                    )
                this@EpisodePlayingService.state = state

                for (listener in listeners) {
                    listener.onPlaying(state)
                }
            }

            override fun onError(e: Exception) {
                clearState()
                stopService()
            }

            override fun onResume() {
                updateNotification(this@EpisodePlayingService, getString(R.string.playing))
                // Resuming reuses the last reported progress and duration from the previous
                // Playing or Pause state.
                val (currentProgress, maxDuration) =
                    when (val current = state) {
                        is PlaybackState.Playing -> current.currentProgress to current.maxDuration
                        is PlaybackState.Pause -> current.currentProgress to current.maxDuration
                        // Idle holds no progress, so resuming from it reports 0 against the full
                        // episode duration.
                        PlaybackState.Idle -> 0L to getTotalDuration()
                    }

                val state =
                    PlaybackState.Playing(
                        episodeId = episodeId.value,
                        episodeTitle = episodeTitle,
                        segmentId = currentSegment()?.id,
                        currentProgress = currentProgress,
                        maxDuration = maxDuration,
                    )
                this@EpisodePlayingService.state = state

                for (listener in listeners) {
                    listener.onPlaying(state)
                }
            }
        }

    var state: PlaybackState = PlaybackState.Idle
    /**
     * The whole list is assigned at once, and each notify loop walks whichever list is held when
     * it runs.
     */
    var listeners: List<PlaybackListener> = emptyList()
    /**
     * -1 means no episode has been chosen; changing it makes the collector started in onCreate
     * query the repository again.
     */
    val episodeId = MutableStateFlow(-1L)
    private var episodeTitle: String = ""
    private var segments: List<AudioSegment> = emptyList()
    /**
     * -1 before any episode; currentSegment() returns null for any index outside segments.
     */
    private var segmentIndex: Int = -1

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        running = true
        audioPlayer.addCallback(playerListener)

        // No episode is loaded yet, so the first foreground notification has empty text.
        startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.playing), ""))

        scope.launch(Dispatchers.IO) {
            // flatMapLatest drops the previous episode's query whenever episodeId changes, so
            // title and segments follow repository updates for the current episode only, and a
            // null episode clears both.
            episodeId.flatMapLatest { episodeId ->
                episodeRepository.getEpisodeFromId(
                    episodeId
                )
            }
                .collect { episode ->
                    episodeTitle = episode?.title.orEmpty()
                    segments = episode?.segments.orEmpty()
                }
        }
    }

    override fun onDestroy() {
        running = false
        audioPlayer.removeCallback(playerListener)
        // Cancelling job also cancels the repository collector and any pending start or resume
        // load.
        job.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A missing intent or extra gives -1.
        val episodeId = intent?.getLongExtra(ARG_EPISODE_ID, -1L) ?: -1L
        when (intent?.getSerializableExtra(ARG_COMMAND_TYPE) as CommandType) {
            CommandType.Start -> {
                // The int read here is used as the starting segment index, and 0 when it is
                // absent.
                startPlayingEpisode(episodeId, intent.getIntExtra(ARG_START_SEGMENT_ID, 0))
            }
            CommandType.Resume -> {
                resumePlayingFromPos(
                    episodeId = episodeId,
                    position = intent.getLongExtra(ARG_RESUME_POSITION, 0L)
                )
            }
        }
        // The system does not restart the service after killing it, so playback has to be
        // requested again.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        terminatePlayback()
        stopService()
    }

    fun resumePlayingFromPos(
        episodeId: Long,
        position: Long,
    ) {
        // Any current playback is stopped in SwitchEpisode mode, so its onStop leaves state and
        // listeners alone.
        prepareSwitch()
        // Setting this also points the collector in onCreate at the new episode.
        this.episodeId.value = episodeId

        scope.launch {
            when (val processResult = episodeRepository.getEpisode(episodeId)) {
                is Result.Success -> {
                    episodeTitle = processResult.value.title
                    segments = processResult.value.segments

                    // Find the segment that contains the position; past the end the last one is kept
                    var currentEnd = 0L
                    // With segments of 5000, 8000 and 3000 and position 6200, index 0 ends at 5000
                    // (not past 6200), index 1 ends at 13000, so the loop stops at index 1 with
                    // currentEnd 5000. An empty list leaves -1, which ends in a stop.
                    var currentSegmentIndex = -1
                    for ((index, segment) in segments.withIndex()) {
                        currentSegmentIndex = index
                        val newEnd = currentEnd + segment.length
                        if (newEnd > position) {
                            break
                        }
                        currentEnd = newEnd
                    }

                    val segment = segments.getOrNull(currentSegmentIndex)
                    if (segment == null) {
                        clearState()
                        stopService()
                    } else {
                        // A segment that is not COMPLETE is not played; the state is cleared and
                        // the service stops.
                        if (segment.status == SegmentStatus.COMPLETE) {
                            // Converts the episode-wide position into an offset inside the
                            // segment, which is 1200 in the example above.
                            val startTime = position - currentEnd
                            this@EpisodePlayingService.segmentIndex = currentSegmentIndex
                            audioPlayer.playFrom(
                                segment.finalPath,
                                startTime,
                                false,
                            )
                        } else {
                            clearState()
                            stopService()
                        }
                    }
                }
                is Result.Failure -> {
                    // The service stops, but state is not changed and listeners are not notified.
                    logError(processResult.exception)
                    stopService()
                }
            }
        }
    }

    fun startPlayingEpisode(
        episodeId: Long,
        startSegmentIndex: Int,
    ) {
        prepareSwitch()
        this.episodeId.value = episodeId

        scope.launch {
            when (val processResult = episodeRepository.getEpisode(episodeId)) {
                is Result.Success -> {
                    episodeTitle = processResult.value.title
                    segments = processResult.value.segments

                    // The play event is tracked before the chosen segment is checked.
                    track(PlaybackEvent(PlaybackAction.play))
                    // The index is used as given; if it is out of range or its segment is not
                    // COMPLETE, the state is cleared and the service stops.
                    this@EpisodePlayingService.segmentIndex = startSegmentIndex
                    val currentSegment = currentSegment()
                    val playSegment =
                        if (currentSegment != null && currentSegment.status == SegmentStatus.COMPLETE) {
                            currentSegment
                        } else {
                            null
                        }
                    if (playSegment != null) {
                        // Listeners get a Playing state with progress 0 before the player starts,
                        // and onStart sends it again.
                        notifyPlaying()
                        audioPlayer.play(playSegment.finalPath, false)
                    } else {
                        clearState()
                        stopService()
                    }
                }
                is Result.Failure -> {
                    logError(processResult.exception)
                    stopService()
                }
            }
        }
    }

    /**
     * Resets to Idle and sends onStopped to each listener, without touching the player or the
     * service.
     */
    fun clearState() {
        state = PlaybackState.Idle

        for (listener in listeners) {
            listener.onStopped()
        }
    }

    private fun notifyPlaying() {
        val state =
            PlaybackState.Playing(
                episodeId = episodeId.value,
                episodeTitle = episodeTitle,
                segmentId = currentSegment()?.id,
                currentProgress = 0L,
                maxDuration = getTotalDuration(),
            )
        this.state = state

        for (listener in listeners) {
            listener.onPlaying(state)
        }
    }

    /**
     * While audio plays, clearing and stopping are left to onStop in Terminate mode; otherwise
     * both happen at once.
     */
    fun terminatePlayback() {
        if (audioPlayer.isPlaying) {
            stopMode = StopMode.Terminate
            audioPlayer.stop()
        } else {
            clearState()
            stopService()
        }
    }

    private fun stopService() {
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        stopSelf()
    }

    /**
     * When the player is not playing, nothing is stopped and stopMode stays Normal.
     */
    private fun prepareSwitch() {
        if (audioPlayer.isPlaying) {
            stopMode = StopMode.SwitchEpisode
            audioPlayer.stop()
        }
    }

    private fun buildNotification(
        mTitle: String,
        mText: String,
    ): Notification {
        // Uses the cached id first, then the fixed channel on Android O and later; below O an
        // empty id is passed, and NotificationCompat ignores it there.
        val channelId =
            if (this.channelId.isNotEmpty()) {
                this.channelId
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CHANNEL_ID
            } else {
                ""
            }

        // Runs only on the first build on O or later, because this.channelId is cached as
        // non-empty right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.channelId.isEmpty()) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            val name = NOTIFICATION_CHANNEL_DESCRIPTION
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.lightColor = Color.BLUE
            // This replaces the importance passed to the constructor, and the channel is
            // registered with the value set here.
            mChannel.importance = NotificationManager.IMPORTANCE_NONE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // Register channel with system
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        this.channelId = channelId

        val mBuilder = NotificationCompat.Builder(this, channelId)
        mBuilder.setOngoing(true)
        mBuilder.setSmallIcon(R.drawable.ic_notification)
        mBuilder.priority = NotificationCompat.PRIORITY_MIN
        mBuilder.setCategory(Notification.CATEGORY_SERVICE)
        mBuilder.setContentTitle(mTitle)
        mBuilder.setContentText(mText)

        val intent = Intent(this, MainActivity::class.java)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the PendingIntent from the previous
        // build, so only the newest notification's intent is live.
        val pendingIntent =
            PendingIntent.getActivity(
                this@EpisodePlayingService,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT,
            )
        mBuilder.setContentIntent(pendingIntent)
        return mBuilder.build()
    }

    /**
     * Sum of all segment lengths, which is 0 when no segments are loaded.
     */
    fun getTotalDuration() = segments.sumOf { it.length }

    /**
     * Returns null for -1 or for any index past the last segment.
     */
    fun currentSegment() = segments.getOrNull(segmentIndex)

    inner class LocalBinder : Binder() {
        fun getService(): EpisodePlayingService = this@EpisodePlayingService
    }

    /**
     * Receives every state change made through notifyPlaying, notifyPaused, onProgress, onResume
     * and clearState.
     */
    interface PlaybackListener {
        fun onPlaying(state: PlaybackState.Playing)

        fun onPaused(state: PlaybackState.Pause)

        fun onStopped()
    }

    /**
     * Tells onStop whether the stop came from terminatePlayback, prepareSwitch or a segment
     * ending.
     */
    private enum class StopMode {
        Terminate,
        SwitchEpisode,
        Normal
    }

    /**
     * Sent as a Serializable extra under ARG_COMMAND_TYPE and read back in onStartCommand.
     */
    enum class CommandType {
        Start,
        Resume
    }
}
