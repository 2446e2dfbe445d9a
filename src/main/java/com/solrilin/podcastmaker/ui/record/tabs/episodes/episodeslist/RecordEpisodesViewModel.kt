package com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.BaseViewModel
import unnamed.Episode
import unnamed.Result
import unnamed.PodcastRepository
import unnamed.SegmentRepository

class RecordEpisodesViewModel(
    val episodeRepository: PodcastRepository,
    private val segmentRepository: SegmentRepository,
) : BaseViewModel() {

    /**
     * Holding a flow inside a StateFlow lets a new source replace the old one; the empty flow
     * emits nothing, so the list stays at its initial empty value until a real source is set.
     */
    private val episodeSourceState = MutableStateFlow(
        /**
         * Source flow of the episodes coming from the database; the latest one
         * is collected by [episodeItems].
         */
        emptyFlow<List<Episode>>()
    )

    /**
     * Provides the list of episodes as [Episode] to be used by the UI.
     *
     * Collects the latest flow from [episodeSourceState].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val episodeItems = episodeSourceState
        .flatMapLatest { it }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(500L),
            emptyList()
        )

    /**
     * -1 stands for no podcast selected until a caller assigns an id.
     */
    var podcastId: Long = -1L

    /**
     * CONFLATED keeps only the newest value, so an unread result is overwritten by a later one and
     * sending never suspends.
     */
    val resultState = Channel<Result<Long>>(Channel.CONFLATED)
    val resultFlow = resultState.receiveAsFlow()

    /**
     * receiveAsFlow delivers each sent episode to just one collector, which makes it a one-time
     * event rather than replayed state.
     */
    val episodeEvents = Channel<Episode>(Channel.CONFLATED)
    val episodeFlow = episodeEvents.receiveAsFlow()

    /**
     * Shows an episodes is processing.
     */
    val loadingState = Channel<Boolean>(Channel.CONFLATED)
    val isLoading = loadingState.receiveAsFlow()

    /**
     * The podcast whose episodes are listed and to which new episodes are added.
     */
    var lastEpisodeId: Long = -1L

    /**
     * The id of a newly added episode, or the error, delivered once to open it.
     */
    val episodeIdEvents = Channel<Result<Long>>(Channel.CONFLATED)
    val episodeIdFlow = episodeIdEvents.receiveAsFlow()

    fun updateEpisodeSource(podcastId: Long) {
        this.podcastId = podcastId
        episodeSourceState.value = episodeRepository.getEpisodes(podcastId)
    }
}
