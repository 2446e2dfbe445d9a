/*
 * Declares the single call that injects dependencies into an EpisodeFragment.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;

public interface EpisodeFragmentInjector {
    void injectEpisodeFragment(EpisodeFragment fragment);
}
