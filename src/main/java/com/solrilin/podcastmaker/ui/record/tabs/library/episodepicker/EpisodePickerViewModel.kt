/*
 * Turns the chosen podcast id into a list of episode rows, each flagged as selected or not, for
 * the picker dialog. Rows are rebuilt whenever either the podcast id or the selected audio id flow
 * emits.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import unnamed.BaseViewModel
import unnamed.EpisodePickerItem
import unnamed.PodcastRepository

class EpisodePickerViewModel @Inject constructor(
    private val episodeRepository: PodcastRepository,
) : BaseViewModel() {

    val podcastIdState = MutableStateFlow(-1L)

    var audioIdState = -1L

    /**
     * flatMapLatest drops the previous podcast's episode query whenever the podcast id changes.
     */
    val episodesFromData = podcastIdState.flatMapLatest { podcastId ->
        episodeRepository.getEpisodes(podcastId)
    }.onStart {
        // short pause before the episodes are loaded
        delay(300)
    }

    val selectedAudioIdState = MutableStateFlow(-1L)

    /**
     * With audioId 42, only the episode whose id is 42 is selected. With -1, only the row at index
     * 0 is selected.
     */
    val episodes = episodesFromData.combine(selectedAudioIdState) { episodes, audioId ->
        episodes.mapIndexed { index, episode ->
            EpisodePickerItem(
                id = episode.id,
                name = episode.title,
                selected = if (audioId != -1L) {
                    episode.id == audioId
                } else {
                    index == EpisodePickerDialog.DEFAULT_INDEX
                }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), listOf())
}
