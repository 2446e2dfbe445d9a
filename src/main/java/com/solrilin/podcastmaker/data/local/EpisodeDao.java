package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.EpisodeWithSegments;
import unnamed.n92;
import unnamed.qh2;
import unnamed.t82;

@Keep
public interface EpisodeDao {
    /**
     * Yields the new episode id; the podcast_id it carries must exist in PodcastEntity or the
     * foreign key rejects it.
     */
    Object insert(EpisodeEntity entity, n92<? super Long> continuation) throws Exception;

    /**
     * Blocking call, unlike the suspending insert and delete.
     */
    void updateEpisode(EpisodeEntity entity);

    /**
     * Deleting an episode also removes its segments through the cascade.
     */
    Object delete(EpisodeEntity entity, n92<? super t82> continuation) throws Exception;

    void deleteAll();

    Object deleteById(long id, n92<? super t82> continuation) throws Exception;

    qh2<List<EpisodeWithSegments>> getAllEpisodes();

    qh2<List<EpisodeWithSegments>> getAllEpisodesFromPodcastId(long podcastId);

    /**
     * Blocking counterpart of the stream above, reading once.
     */
    List<EpisodeWithSegments> getAllEpisodesFromPodcastIdSync(long podcastId);

    qh2<EpisodeWithSegments> getEpisodeFromId(long id);

    EpisodeWithSegments getEpisodeFromIdSync(long id);
}
