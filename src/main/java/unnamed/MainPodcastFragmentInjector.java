/*
 * Hilt injector entry for MainPodcastFragment, implemented by the fragment component.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment;

public interface MainPodcastFragmentInjector {
    void injectMainPodcastFragment(MainPodcastFragment fragment);
}
