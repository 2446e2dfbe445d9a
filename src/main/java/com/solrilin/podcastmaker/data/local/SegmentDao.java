package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspending methods here are Kotlin suspend functions as seen from Java: each takes a
 * Continuation and returns Object, which is either the result or a suspension marker.
 */
@Keep
public interface SegmentDao {

    /**
     * Returns a Flow, so collectors receive the list again whenever it is re-emitted, rather than
     * a single snapshot.
     */
    public Flow<List<SegmentEntity>> getAllSegments();

    public Object insert(SegmentEntity entity, Continuation<? super Long> $completion) throws Exception;

    public Object delete(SegmentEntity segment, Continuation<? super Unit> $completion) throws Exception;

    public Object updateSegments(List<SegmentEntity> segments, Continuation<? super Unit> $completion) throws Exception;

    public Object updateSegment(SegmentEntity segment, Continuation<? super Unit> $completion) throws Exception;

    public Object getSegmentFromId(long id, Continuation<? super SegmentEntity> $completion) throws Exception;

    public Object getAllSegmentsFromIds(List<Long> ids, Continuation<? super List<SegmentEntity>> $completion) throws Exception;

    public Object getSegmentsFromIds(List<Long> ids, Continuation<? super List<SegmentEntity>> $completion) throws Exception;

    public Object deleteAll(Continuation<? super Unit> $completion) throws Exception;

    public Flow<List<SegmentEntity>> getSegmentsByEpisodeId(long episodeId);

    /**
     * Plain List return with no Continuation, so this call blocks the calling thread until the
     * query finishes.
     */
    public List<SegmentEntity> getListSegments();

    /**
     * Despite the Sync suffix this is a suspending call; the result arrives through the
     * Continuation.
     */
    public Object getSegmentsByEpisodeIdSync(long episodeId, Continuation<? super List<SegmentEntity>> $completion) throws Exception;

    public Object getLastOrderSegment(Continuation<? super SegmentEntity> $completion) throws Exception;

    public Flow<List<SegmentEntity>> allSegmentsByEpisodeIdFlow(long episodeId);
}
