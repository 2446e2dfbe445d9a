/*
 * Logs an analytics event, adds a blank episode under the view model's last episode id, and pushes
 * the repository's result into the episode-id channel.
 */
package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel

// Inner lambda from RecordEpisodesViewModel
suspend fun createNewEpisodeCoroutine(viewModel: RecordEpisodesViewModel) {
    logEvent(AnalyticsEvent(MainTab.tools.name))
    // trySend does not suspend, so the value is not delivered if the channel cannot take it; the
    // title number is the list size plus one, so 3 items give 4.
    viewModel.episodeIdEvents.trySend(
        viewModel.episodeRepository.addEpisode(
            viewModel.lastEpisodeId,
            ByteArray(0),
            viewModel.app.getString(
                R.string.new_episode_format,
                viewModel.episodeItems.value.size + 1
            ),
            "",
            System.currentTimeMillis(),
            false
        )
    )
}
