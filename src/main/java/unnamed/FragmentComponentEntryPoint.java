/*
 * Entry point through which a MyPodcastFragment receives its injected members.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;

/**
 * Injects a MyPodcastFragment.
 */
public interface FragmentComponentEntryPoint {
    void injectMyPodcastFragment(MyPodcastFragment fragment);
}
