/*
 * Declares the injection entry point for the episode detail fragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailFragment;

public interface RecordEpisodeDetailFragmentComponent {
    void injectRecordEpisodeDetailFragment(RecordEpisodeDetailFragment fragment);
}
