package unnamed;

import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;

/**
 * Receives a MyPodcastFragment through onPodcastSelected.
 */
public interface FragmentComponentEntryPoint {
    void onPodcastSelected(MyPodcastFragment fragment);
}
