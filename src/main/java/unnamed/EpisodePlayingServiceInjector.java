/*
 * Declares the single call that injects dependencies into an EpisodePlayingService.
 */
package unnamed;

import com.solrilin.podcastmaker.service.EpisodePlayingService;

public interface EpisodePlayingServiceInjector {
    void injectEpisodePlayingService(EpisodePlayingService service);
}
