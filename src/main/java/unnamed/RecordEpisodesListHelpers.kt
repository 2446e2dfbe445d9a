package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesListFragment
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel

// The episode list of the record screen: its layout, row actions and episode jobs.

enum class EpisodesLayoutConfig {
    DEFAULT
}

/**
 * Lays the list out vertically.
 */
fun RecyclerView.setupRecyclerView(layoutConfig: EpisodesLayoutConfig) {
    // Vertical and not reversed, so the first episode is at the top, whatever config is passed.
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}

fun RecyclerView.setupLayout(configure: LinearLayoutManager.() -> Unit) {
    // Starts from a default (vertical) manager, and configure adjusts it before it is set.
    layoutManager = LinearLayoutManager(context).apply(configure)
}

/**
 * Space between the episode rows.
 */
class EpisodeItemDecoration(fragment: RecordEpisodesListFragment, recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Read once, when the decoration is built.
     */
    private val space = recyclerView.resources.getDimensionPixelSize(R.dimen.episode_item_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so every row gets the space below it, the last row too.
        outRect.bottom = space
    }
}

/**
 * A tap on an episode opens its segments.
 */
class EpisodeClickAction(private val fragment: RecordEpisodesListFragment) : (Episode) -> Unit {
    override fun invoke(episode: Episode) = fragment.navigateToEpisodeDetail(episode.id)
}

/**
 * The settings button of an episode opens its settings (edit or delete).
 */
class EpisodeMoreAction(private val fragment: RecordEpisodesListFragment) : (Episode) -> Unit {
    override fun invoke(episode: Episode) =
        fragment.showDialogInFragmentIfAbsent(SettingsEpisodeDialog.newInstance(episode.id), "SettingsEpisodeDialog")
}

/**
 * Loads the episode and hands it on to be edited.
 */
suspend fun editEpisodeCoroutine(viewModel: RecordEpisodesViewModel, episodeId: Long) {
    // On error nothing is sent; the error, if there is one, is logged.
    when (val result = viewModel.episodeRepository.getEpisode(episodeId)) {
        is Result.Success -> viewModel.episodeEvents.trySend(result.data)
        is Result.Error -> result.error?.let { logError(it) }
    }
}

/**
 * Deletes the episode: its segment files, then its row (the segments' rows go with it).
 */
suspend fun deleteEpisodeInBackground(viewModel: RecordEpisodesViewModel, episodeId: Long) {
    // Loading goes true before any work and back to false after the delete, whether it returned
    // success or error.
    viewModel.loadingState.trySend(true)
    // A failed load gives null. No files are removed, but the episode row is still deleted.
    val episode = viewModel.episodeRepository.getEpisode(episodeId).getDataOrNull()
    // Transition segments keep their files. Empty paths are skipped, and a path held by two fields
    // is deleted once.
    episode?.segments?.filter { it.kind != SegmentKind.TRANSITION }?.forEach { segment ->
        listOf(segment.editedPath, segment.noiseCancellingPath, segment.finalPath)
            .filter { it.isNotEmpty() }.distinct().forEach { java.io.File(it).delete() }
    }
    // Files go first, while the episode's paths are still known.
    val result = viewModel.episodeRepository.deleteEpisode(episodeId)
    if (result is Result.Error) {
        result.error?.let { logError(it) }
    }
    viewModel.loadingState.trySend(false)
}
