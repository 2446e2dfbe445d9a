/*
 * Coordinates the recording screen. It keeps the podcast id, episode id and arrange-segments flag
 * in SavedStateHandle, and keeps the current page in memory. It derives the title and the
 * bottom-button mode from the flag and the page. User actions become one-shot events on conflated
 * channels that the UI collects. Audio edits pass through analytics tracking, a
 * purchase/remote-config gate for the effect modes, and a duration check for split and trim.
 */
package com.solrilin.podcastmaker.ui.record

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AudioEditData
import unnamed.AudioSegment
import unnamed.BaseViewModel
import unnamed.BillingManager
import unnamed.EchoEvent
import unnamed.EqualizerEvent
import unnamed.RemoteConfig
import unnamed.ReverbEvent
import unnamed.SplitEvent
import unnamed.TrimEvent
import unnamed.AppUtilsKt
import java.io.File

class RecordViewModel(
    val savedStateHandle: SavedStateHandle,
    val billingClientManager: BillingManager,
) : BaseViewModel() {

    /**
     * Eagerly starts collecting when the view model is built, so the value reads -1 until the
     * handle holds an id.
     */
    val podcastId: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_PODCAST_ID").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * Follows the handle, so each setEpisodeId call emits here.
     */
    val episodeId: StateFlow<Long> =
        savedStateHandle.getLiveData<Long>("KEY_EPISODE_ID").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * False until setArrangeSegments stores a value.
     */
    val isArrangeSegments: StateFlow<Boolean> =
        savedStateHandle.getLiveData<Boolean>("KEY_IS_ARRANGE_SEGMENTS").asFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isNotArrangeSegments: Flow<Boolean> = isArrangeSegments.map { !it }

    /**
     * Re-reads the string resource on every flag change; true gives the arrange title.
     */
    val title: Flow<String> = isArrangeSegments.map {
        if (it) app.getString(R.string.tools_arrange_segment_title)
        else app.getString(R.string.tools_main_title)
    }

    /**
     * Kept only in memory, unlike the ids, so it starts at EpisodeList again whenever a new view
     * model is created.
     */
    val page = MutableStateFlow(RecordPage.EpisodeList)

    /**
     * Arranging takes priority over the page. For example, arranging on EpisodeDetail gives
     * Rearrange, EpisodeList gives Add, and EpisodeDetail or Library gives Record.
     */
    val bottomButtonMode: StateFlow<BottomButtonMode> =
        combine(isArrangeSegments, page) { isArrangeSegments, page ->
            when {
                isArrangeSegments -> BottomButtonMode.Rearrange
                page == RecordPage.EpisodeList -> BottomButtonMode.Add
                else -> BottomButtonMode.Record
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, BottomButtonMode.Add)

    // Conflated channels keep only the latest event until it is collected.
    private val backClicks = Channel<Unit>(Channel.CONFLATED)
    /**
     * With receiveAsFlow, each event reaches only one collector, so two observers of the same flow
     * would split the events between them.
     */
    val backClickFlow = backClicks.receiveAsFlow()

    private val nextClicks = Channel<Unit>(Channel.CONFLATED)
    val nextClickFlow = nextClicks.receiveAsFlow()

    private val saveClicks = Channel<Unit>(Channel.CONFLATED)
    val saveClickFlow = saveClicks.receiveAsFlow()

    private val cancelClicks = Channel<Unit>(Channel.CONFLATED)
    val cancelClickFlow = cancelClicks.receiveAsFlow()

    private val deleteClicks = Channel<Unit>(Channel.CONFLATED)
    val deleteClickFlow = deleteClicks.receiveAsFlow()

    private val audioEditEvents = Channel<AudioEditData>(Channel.CONFLATED)
    val audioEditEventFlow = audioEditEvents.receiveAsFlow()

    private val splitClicks = Channel<Unit>(Channel.CONFLATED)
    val splitClickFlow = splitClicks.receiveAsFlow()

    private val trimClicks = Channel<Unit>(Channel.CONFLATED)
    val trimClickFlow = trimClicks.receiveAsFlow()

    private val limitFeatureMessages = Channel<String>(Channel.CONFLATED)
    val limitFeatureMessageFlow = limitFeatureMessages.receiveAsFlow()

    private val errorMessages = Channel<String>(Channel.CONFLATED)
    val errorMessageFlow = errorMessages.receiveAsFlow()

    private val recordInEpisodeClicks = Channel<Unit>(Channel.CONFLATED)
    val recordInEpisodeClickFlow = recordInEpisodeClicks.receiveAsFlow()

    private val importClicks = Channel<Unit>(Channel.CONFLATED)
    val importClickFlow = importClicks.receiveAsFlow()

    /**
     * The bottom button confirms the arrangement, adds an episode on the list, or records: into
     * the open episode on its page, into the library on the library page.
     */
    fun onBottomButtonClick() {
        // Reads the current StateFlow value, so the outcome depends on the latest combined flag
        // and page.
        when (bottomButtonMode.value) {
            BottomButtonMode.Rearrange -> saveClicks.trySend(Unit)
            BottomButtonMode.Add -> splitClicks.trySend(Unit)
            // Record mode implies the page is EpisodeDetail or Library, because EpisodeList
            // without arranging yields Add. EpisodeDetail goes to recordInEpisodeClicks and
            // Library goes to nextClicks.
            BottomButtonMode.Record ->
                if (page.value == RecordPage.EpisodeDetail) recordInEpisodeClicks.trySend(Unit) else nextClicks.trySend(Unit)
        }
    }

    fun onImportClick() {
        importClicks.trySend(Unit)
    }

    fun setEpisodeId(episodeId: Long) {
        savedStateHandle["KEY_EPISODE_ID"] = episodeId
    }

    fun setArrangeSegments(isArrangeSegments: Boolean) {
        savedStateHandle["KEY_IS_ARRANGE_SEGMENTS"] = isArrangeSegments
    }


    /**
     * Returns the launched Job, and all work runs in viewModelScope.
     */
    fun onAudioEditClick(audioSegment: AudioSegment, mode: AudioEditData.EditMode) =
        viewModelScope.launch {
            // Every mode is tracked before any gating, so blocked effect attempts are counted too.
            val event = when (mode) {
                AudioEditData.EditMode.SPLIT -> SplitEvent()
                AudioEditData.EditMode.TRIM -> TrimEvent()
                AudioEditData.EditMode.EQUALIZER -> EqualizerEvent()
                AudioEditData.EditMode.ECHO -> EchoEvent()
                AudioEditData.EditMode.REVERB -> ReverbEvent()
            }
            trackEvent(event)

            val modes = setOf(AudioEditData.EditMode.ECHO, AudioEditData.EditMode.EQUALIZER, AudioEditData.EditMode.REVERB)
            // String.toBoolean gives true only for "true" in any letter case; any other text
            // disables the limit.
            val isLimitFeatureEnabled = RemoteConfig.limitFeatureConfig.second.toString().toBoolean()

            // The gate applies only to the three effect modes. A purchase or a disabled flag lets
            // them through.
            if (!billingClientManager.appPurchased && isLimitFeatureEnabled && mode in modes) {
                when (mode) {
                    AudioEditData.EditMode.EQUALIZER -> {
                        limitFeatureMessages.trySend("LIMIT_FEATURE_EQUALIZER")
                    }

                    AudioEditData.EditMode.ECHO -> {
                        limitFeatureMessages.trySend("LIMIT_FEATURE_ECHO")
                    }

                    AudioEditData.EditMode.REVERB -> {
                        limitFeatureMessages.trySend("LIMIT_FEATURE_REVERB")
                    }

                    else -> Unit
                }
                // The event is not sent, so a blocked mode produces only the limit message.
                return@launch
            }
            // SPLIT and TRIM fall through to the duration check; the effect modes are sent without
            // one.
            when (mode) {
                AudioEditData.EditMode.SPLIT, AudioEditData.EditMode.TRIM -> {}
                else -> {
                    audioEditEvents.trySend(AudioEditData(mode, audioSegment.id))
                    return@launch
                }
            }
            // Reads the file on the IO dispatcher, then resumes in viewModelScope's context to
            // send the result.
            val duration = withContext(Dispatchers.IO) {
                AppUtilsKt.getAudioDuration(File(audioSegment.finalPath))
            }
            // Segments that are too short cannot be split or trimmed
            if (duration >= 50L) {
                audioEditEvents.trySend(AudioEditData(mode, audioSegment.id))
            } else {
                errorMessages.trySend(app.getString(R.string.short_audio_error_message))
            }
        }

    /**
     * Changing the page recomputes bottomButtonMode at once.
     */
    fun setPage(page: RecordPage) {
        this.page.value = page
    }

    /**
     * Shares the channel with the short-audio error, so an uncollected message is replaced by the
     * newer one.
     */
    fun showError(errorMessage: String) {
        errorMessages.trySend(errorMessage)
    }

    /**
     * Chosen only by bottomButtonMode's combine.
     */
    enum class BottomButtonMode {
        Rearrange,
        Record,
        Add
    }

    /**
     * EpisodeList is both the initial page and the one that gives Add.
     */
    enum class RecordPage {
        EpisodeList,

        EpisodeDetail,

        Library
    }
}
