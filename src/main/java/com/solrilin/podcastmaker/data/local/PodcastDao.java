package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.n92;
import unnamed.qh2;
import unnamed.t82;

@Keep
public interface PodcastDao {
    /**
     * Unlike the other DAOs, insert here returns no row id.
     */
    Object insert(PodcastEntity entity, n92<? super t82> continuation) throws Exception;

    Object update(PodcastEntity entity, n92<? super t82> continuation) throws Exception;

    /**
     * Deleting a podcast cascades to its episodes and their segments.
     */
    Object delete(PodcastEntity entity, n92<? super t82> continuation) throws Exception;

    void deleteAll();

    qh2<List<PodcastEntity>> getAllPodcasts();
}
