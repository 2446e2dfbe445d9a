/*
 * Holds the state behind the podcast tab: the first stored podcast, its episodes, the selected
 * episode's segments, and the playback state kept in the SavedStateHandle so it survives process
 * recreation. The list items shown on screen come from combining the episode or segment lists with
 * that playback state, so a playback change redraws the play markers without reloading any data.
 * One-off requests to the screens travel through conflated channels exposed as flows; each channel
 * keeps only its newest unread value, and receiveAsFlow hands each value to one collector. Exports
 * are queued in WorkManager as an episode compilation followed by a file upload.
 */
package com.solrilin.podcastmaker.ui.mypodcast

import android.app.Application
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker
import com.solrilin.podcastmaker.worker.UploadFileWorker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.launch
import unnamed.AudioSegment
import unnamed.BillingManager as BillingClientManager
import unnamed.CloudProvider as CloudCategory
import unnamed.CloudFileStorage
import unnamed.Episode
import unnamed.EpisodeListRepository
import unnamed.ExportOptions
import unnamed.FileStorage
import unnamed.PodcastItem
import unnamed.PodcastRepository
import unnamed.PodcastState
import unnamed.Result
import unnamed.SegmentKind
import unnamed.SegmentRepository
import unnamed.addEpisodeCoroutine

/**
 * podcastRepository is typed EpisodeListRepository and episodeRepository is typed
 * PodcastRepository; as used below, the first updates podcast rows and the second loads episodes.
 */
class MainPostCastViewModel(
    app: Application,
    val podcastRepository: EpisodeListRepository,
    val episodeRepository: PodcastRepository,
    private val segmentRepository: SegmentRepository,
    private val googleDrive: FileStorage,
    val dropBox: CloudFileStorage,
    val mySharePreference: MySharePreference,
    private val workManager: WorkManager,
    billingClientManager: BillingClientManager,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {
    /**
     * Parcelable so the SavedStateHandle can store it under KEY_EPISODE_PLAYING_STATE; a Playing
     * state may carry a null segment id, while a Paused state always names one.
     */
    @Parcelize
    sealed class PlaybackState : Parcelable {
        object Stopped : PlaybackState()
        data class Playing(
            val episodeId: Long,
            val episodeTitle: String,
            val segmentId: Long?,
            val currentProgress: Long,
            val maxDuration: Long,
        ) : PlaybackState()

        data class Paused(
            val episodeId: Long,
            val episodeTitle: String,
            val segmentId: Long,
            val currentProgress: Long,
            val maxDuration: Long,
        ) : PlaybackState()
    }

    /**
     * Holds a flow rather than a list so a caller can swap in a new query; it starts as emptyFlow,
     * so nothing downstream emits until a real flow is set.
     */
    val podcastsState: MutableStateFlow<Flow<List<PodcastState>>> =
        MutableStateFlow(emptyFlow())

    /**
     * Keeps only the first podcast of the latest inner flow; replacing the inner flow cancels
     * collection of the previous one. Emits nothing until the podcasts are loaded, so a null here
     * means the database holds no podcast.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val podcastState: Flow<PodcastState?> = podcastsState
        .flatMapLatest { it }
        .map { it.firstOrNull() }

    /**
     * Keeps the upstream alive for 500 ms after the last collector leaves, so a quick
     * configuration change does not restart the query; it reads null before the first podcast
     * arrives.
     */
    @JvmField
    val selectedPodcast: StateFlow<PodcastState?> = podcastState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), null)

    /**
     * Conflated: several refresh calls made before the screen collects collapse into one pending
     * event.
     */
    private val _refreshEpisodesTrigger = Channel<Unit>(Channel.CONFLATED)
    val refreshEpisodesEvents: Flow<Unit> = _refreshEpisodesTrigger.receiveAsFlow()
    /**
     * Started eagerly so that playbackState.value is current in updatePlaybackState even when no
     * screen collects it; Stopped is used until a state has been saved.
     */
    @JvmField
    val playbackState = savedStateHandle.getLiveData<PlaybackState>("KEY_EPISODE_PLAYING_STATE")
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackState.Stopped)

    /**
     * With no podcast an empty list is emitted instead of nothing, so episodeItems still produces
     * a value for the combine.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val episodesOfPodcast: Flow<List<Episode>> =
        selectedPodcast.flatMapLatest { podcast ->
            if (podcast == null) flowOf(emptyList())
            else episodeRepository.getEpisodes(podcast.id)
        }

    /**
     * Starts at -1 until selectEpisode is called, and the repository is queried with that id as
     * well.
     */
    private val selectedEpisodeId: MutableStateFlow<Long> = MutableStateFlow(-1)

    /**
     * A new id cancels the previous episode query; it starts eagerly so that .value is usable by
     * the click handler, navigateToCloudFiles and pendingExport.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val selectedEpisode: StateFlow<Episode?> = selectedEpisodeId.flatMapLatest {
        episodeRepository.getEpisodeFromId(
            it
        )
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _refreshSegmentsTrigger = Channel<Unit>(Channel.CONFLATED)
    val refreshSegmentsEvents: Flow<Unit> = _refreshSegmentsTrigger.receiveAsFlow()

    @JvmField
    val episodeItems: StateFlow<List<PodcastItem>> =
        episodesOfPodcast.combine(playbackState) { episodes, state ->
            episodes.map {
                // size is the number of segments in the episode, not a byte count.
                PodcastItem(
                    id = it.id,
                    coverImage = it.coverArt,
                    name = it.title,
                    duration = it.length,
                    size = it.segments.size.toLong(),
                    playback = when (state) {
                        // An episode shows Playing only if it is the playing one and a segment id
                        // is known; for example, Playing(episodeId = 5, segmentId = null) leaves
                        // episode 5 showing Stop, and every other episode shows Stop in either
                        // case.
                        PlaybackState.Stopped -> PodcastItem.Playback.Stop
                        is PlaybackState.Playing -> if (state.episodeId == it.id && state.segmentId != null) PodcastItem.Playback.Playing else PodcastItem.Playback.Stop
                        is PlaybackState.Paused -> if (state.episodeId == it.id) PodcastItem.Playback.Pause else PodcastItem.Playback.Stop
                    }
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @JvmField
    val segmentItems: StateFlow<List<AudioSegment>> =
        selectedEpisode.combine(playbackState) { episode, state ->
            val segments = episode?.segments ?: emptyList()
            // Only a Playing state marks a segment; Paused or Stopped leaves isSelected false on
            // every segment.
            segments.map {
                it.copy(
                    isSelected = (state as? PlaybackState.Playing)?.segmentId == it.id
                )
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), emptyList())

    val shareEpisodeTrigger = Channel<Unit>(Channel.CONFLATED)
    @JvmField
    val shareEpisodeEvents: Flow<Unit> = shareEpisodeTrigger.receiveAsFlow()

    private val _downloadEpisodeTrigger = Channel<Unit>(Channel.CONFLATED)
    @JvmField
    val downloadEpisodeEvents = _downloadEpisodeTrigger.receiveAsFlow()

    private val _playEpisodeRequest = Channel<Long>(Channel.CONFLATED)
    val playEpisodeEvents = _playEpisodeRequest.receiveAsFlow()

    private val _segmentIndexRequest = Channel<Pair<Long, Int>>(Channel.CONFLATED)
    val segmentIndexEvents = _segmentIndexRequest.receiveAsFlow()

    /**
     * Carries (episode id, saved position); updatePlaybackState sends it when the paused episode
     * is tapped again.
     */
    private val _progressUpdateRequest = Channel<Pair<Long, Long>>(Channel.CONFLATED)
    val progressUpdateEvents = _progressUpdateRequest.receiveAsFlow()

    private val _isPlayingRequest = Channel<Boolean>(Channel.CONFLATED)
    val isPlayingEvents = _isPlayingRequest.receiveAsFlow()

    val deleteEpisodeTrigger = Channel<Unit>(Channel.CONFLATED)
    val deleteEpisodeEvents = deleteEpisodeTrigger.receiveAsFlow()

    private val _renameEpisodeTrigger = Channel<Unit>(Channel.CONFLATED)
    val renameEpisodeEvents = _renameEpisodeTrigger.receiveAsFlow()

    /**
     * Public, so code outside this class can send upload status straight into the channel.
     */
    val isUploadingRequest = Channel<Boolean>(Channel.CONFLATED)
    @JvmField
    val isUploadingEvents = isUploadingRequest.receiveAsFlow()

    val errorMessageRequest = Channel<String>(Channel.CONFLATED)
    val errorMessageEvents = errorMessageRequest.receiveAsFlow()

    private val _notifyTrigger = Channel<Unit>(Channel.CONFLATED)
    val notifyEvents = _notifyTrigger.receiveAsFlow()

    /**
     * Java cannot call Channel.trySend (its JVM name is mangled), so the Java screens send their
     * events through these.
     */
    class EventSender<T>(private val channel: Channel<T>) {
        // trySend never suspends; on a conflated channel it replaces any unread value instead of
        // waiting.
        fun setValue(value: T) {
            channel.trySend(value)
        }
    }

    @JvmField
    val progressUpdateRequest = EventSender(_progressUpdateRequest)

    @JvmField
    val segmentIndexRequest = EventSender(_segmentIndexRequest)

    @JvmField
    val isPlayingRequest = EventSender(_isPlayingRequest)

    /**
     * Asks the host to show the export choices for the selected episode.
     */
    private val _exportToCloudTrigger = Channel<Unit>(Channel.CONFLATED)
    val exportToCloudEvent = _exportToCloudTrigger.receiveAsFlow()

    @JvmField
    val exportToCloudRequest = EventSender(_exportToCloudTrigger)

    /**
     * The episode play button toggles playback of the selected episode.
     */
    private val _clickTrigger = Channel<Unit>(Channel.CONFLATED)

    @JvmField
    val clickEvent = EventSender(_clickTrigger)

    private val _dropboxSignInTrigger = Channel<Unit>(Channel.CONFLATED)
    val dropboxSignInEvents = _dropboxSignInTrigger.receiveAsFlow()

    @JvmField
    val dropboxSignInEvent = EventSender(_dropboxSignInTrigger)

    /**
     * Set when a Dropbox export waits for the sign-in result.
     */
    var pendingDropboxExport = false

    /**
     * What a local export writes: the selected episode, named after its title.
     */
    @JvmField
    val pendingExport: StateFlow<ExportOptions?> = selectedEpisode
        .map { episode -> episode?.let { ExportOptions(it.id, it.title, it.title) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Collects clicks for the whole lifetime of the ViewModel; a click made while no episode is
     * selected does nothing.
     */
    init {
        viewModelScope.launch {
            _clickTrigger.receiveAsFlow().collect {
                selectedEpisode.value?.let { updatePlaybackState(it.id) }
            }
        }
    }

    var coverImageBytes: ByteArray? = ByteArray(0)

    var isBillingEnabled: Boolean = false
        private set
    internal val cloudNavigationTrigger = Channel<NavigateToCloudFilesData>(Channel.CONFLATED)
    val cloudNavigationEvents = cloudNavigationTrigger.receiveAsFlow()

    /**
     * Mirrors the billing connection LiveData and reads false until that LiveData reports a value.
     */
    @JvmField
    val isBillingEnabledState = billingClientManager.connectedLiveData
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Files are removed only after the database delete succeeds, so a failed delete leaves the
     * segment's files in place; the repository result is returned unchanged.
     */
    suspend fun deleteSegment(segment: AudioSegment): Result<Unit> {
        val result = segmentRepository.deleteSegment(segment)
        // Transition segments keep their file on disk
        if (result is Result.Success && segment.kind != SegmentKind.TRANSITION) {
            // Disk work runs on the IO dispatcher, and empty paths are skipped; File.delete
            // returns false rather than throwing, and that result is ignored.
            withContext(Dispatchers.IO) {
                listOf(segment.editedPath, segment.noiseCancellingPath, segment.finalPath)
                    .filter { it.isNotEmpty() }.forEach { File(it).delete() }
            }
        }
        return result
    }

    /**
     * The category is always LOCAL here, and toSetting passes an empty folderPath, so the picked
     * uri is the only destination given.
     */
    fun enqueueEpisodeUpload(
        id: Long,
        episodeName: String,
        folderPath: String,
        uri: String
    ) {
        // Only the episode id and the foreground flag go to compilation; the upload worker gets
        // the folder, URI, name and category.
        val generateFileWorker = OneTimeWorkRequest.Builder(EpisodeCompilationWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putLong("KEY_EPISODE_ID", id)
                    .putBoolean("KEY_IS_FOREGROUND", true)
                    .build()
            ).build()

        val uploadToCloud = OneTimeWorkRequest.Builder(UploadFileWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("ARG_FOLDER", folderPath)
                    .putString("ARG_FOLDER_URI", uri)
                    .putString("ARG_FILE_NAME", episodeName)
                    .putString("ARG_CLOUD_CATEGORY", CloudCategory.LOCAL.name)
                    .build()
            ).build()

        // The upload runs only after compilation succeeds; if compilation fails, WorkManager marks
        // the upload failed without running it. The compilation worker's output Data is merged
        // into the upload's input.
        workManager.beginWith(generateFileWorker)
            .then(uploadToCloud)
            .enqueue()
    }

    /**
     * episodeId and episodeTitle are null when no episode is selected at the time of the request.
     */
    data class NavigateToCloudFilesData(
        val cloudType: CloudCategory,
        val episodeId: Long?,
        val episodeTitle: String?
    )

    /**
     * Sends the selection as it stands at call time; a later change of episode does not update a
     * request that is already queued.
     */
    fun navigateToCloudFiles(cloudType: CloudCategory) {
        cloudNavigationTrigger.trySend(
            NavigateToCloudFilesData(
                cloudType,
                selectedEpisode.value?.id, selectedEpisode.value?.title
            )
        )
    }

    /**
     * A Google account came back from sign-in: the Drive service is built from it.
     */
    fun handleSignInResult(account: GoogleSignInAccount) {
        googleDrive.setAccount(account)
    }

    /**
     * A Dropbox token came back from sign-in: it is kept for later exports and opens the client.
     */
    fun handleDropboxSignInResult(accessToken: String?) {
        // A null or empty token is ignored, which leaves the stored token and the client
        // unchanged.
        if (accessToken.isNullOrEmpty()) return
        mySharePreference.dropboxAccessToken = accessToken
        dropBox.initClient(accessToken)
    }

    /**
     * The file picked for a local export came back: the selected episode is compiled into it.
     */
    fun toSetting(result: ActivityResult) {
        // Returns quietly when the picker came back without a URI or when no episode is selected.
        val uri = result.data?.data ?: return
        val options = pendingExport.value ?: return
        enqueueEpisodeUpload(options.id, options.title, "", uri.toString())
    }

    /**
     * Renames the podcast shown on the tab.
     */
    fun renamePodcast(name: String) {
        // Does nothing until the first podcast has loaded; the update runs in viewModelScope and
        // is cancelled if the ViewModel is cleared.
        val podcast = selectedPodcast.value ?: return
        viewModelScope.launch {
            podcastRepository.updatePodcast(podcast.id, name)
        }
    }

    /**
     * Adds an empty episode with the given name to the podcast shown on the tab.
     */
    fun addEpisode(name: String) {
        val podcast = selectedPodcast.value ?: return
        viewModelScope.launch {
            // Passes an empty cover array and stamps the episode with the current time in
            // milliseconds.
            addEpisodeCoroutine(this@MainPostCastViewModel, podcast.id, ByteArray(0), name, "", System.currentTimeMillis(), false)
        }
    }

    /**
     * Refreshes the episode list and the segment list together; a second call made before either
     * is collected merges into the pending events.
     */
    fun refreshEpisodes() {
        _refreshEpisodesTrigger.trySend(Unit)
        _refreshSegmentsTrigger.trySend(Unit)
    }

    /**
     * selectedEpisode, segmentItems and pendingExport all follow this id.
     */
    fun selectEpisode(episodeId: Long) {
        selectedEpisodeId.value = episodeId
    }

    /**
     * Writing to the SavedStateHandle updates the LiveData behind playbackState, so episodeItems
     * and segmentItems redraw from the new state.
     */
    fun setPlaying(
        episodeId: Long,
        episodeTitle: String,
        segmentId: Long?,
        currentProgress: Long,
        maxDuration: Long
    ) {
        val currentState = PlaybackState.Playing(
            episodeId,
            episodeTitle,
            segmentId,
            currentProgress,
            maxDuration
        )
        savedStateHandle["KEY_EPISODE_PLAYING_STATE"] = currentState
    }

    fun setPaused(
        episodeId: Long,
        episodeTitle: String,
        segmentId: Long,
        currentProgress: Long,
        maxDuration: Long
    ) {
        val currentState = PlaybackState.Paused(
            episodeId,
            episodeTitle,
            segmentId,
            currentProgress,
            maxDuration
        )
        savedStateHandle["KEY_EPISODE_PLAYING_STATE"] = currentState
    }

    /**
     * Clears every play and pause marker in both lists.
     */
    fun setStopped() {
        savedStateHandle["KEY_EPISODE_PLAYING_STATE"] = PlaybackState.Stopped
    }

    /**
     * Decides what a tap on an episode asks of the player. For example, if episode 3 is paused at
     * 12000, a tap on 3 sends (3, 12000) as a progress request and a tap on 7 sends a play request
     * for 7. If episode 3 is playing, a tap on 3 sends false to isPlayingEvents. When stopped, any
     * tap sends a play request.
     */
    fun updatePlaybackState(episodeId: Long) {
        // The local value shadows the property and is read once, so every branch below sees the
        // same state.
        val playbackState = playbackState.value
        if (playbackState is PlaybackState.Paused) {
            if (playbackState.episodeId == episodeId) {
                _progressUpdateRequest.trySend(
                    Pair(
                        episodeId,
                        playbackState.currentProgress
                    )
                )
            } else {
                _playEpisodeRequest.trySend(episodeId)
            }
        } else if (playbackState is PlaybackState.Playing) {
            if (playbackState.episodeId == episodeId) {
                _isPlayingRequest.trySend(false)
            } else {
                _playEpisodeRequest.trySend(episodeId)
            }
        } else {
            _playEpisodeRequest.trySend(episodeId)
        }
    }
}
