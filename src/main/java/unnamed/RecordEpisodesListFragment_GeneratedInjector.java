/*
 * Declares the method that injects dependencies into the episodes list fragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesListFragment;

public interface RecordEpisodesListFragment_GeneratedInjector {
    void injectRecordEpisodesListFragment(RecordEpisodesListFragment fragment);
}
