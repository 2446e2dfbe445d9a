/*
 * Single-method callback that can be written as a lambda and hands an implementer the record
 * episodes list fragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesListFragment;

/**
 * Receives the episodes list fragment.
 */
public interface EpisodesListCallback {
    void onEpisodesListReady(RecordEpisodesListFragment episodesList);
}
