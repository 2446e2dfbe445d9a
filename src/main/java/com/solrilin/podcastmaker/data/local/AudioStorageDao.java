package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.n92;
import unnamed.qh2;
import unnamed.t82;

@Keep
public interface AudioStorageDao {
    /**
     * Suspending methods take a continuation and return either the result or a suspension marker,
     * hence Object; insert yields the new row id.
     */
    Object insert(AudioStorageEntity entity, n92<? super Long> continuation) throws Exception;

    Object update(AudioStorageEntity entity, n92<? super t82> continuation) throws Exception;

    Object delete(AudioStorageEntity entity, n92<? super t82> continuation) throws Exception;

    /**
     * Runs synchronously, so it must not be called on the main thread.
     */
    void deleteAll();

    Object getById(long id, n92<? super AudioStorageEntity> continuation) throws Exception;

    Object deleteById(long id, n92<? super t82> continuation) throws Exception;

    /**
     * A stream that emits the full list again whenever the table changes.
     */
    qh2<List<AudioStorageEntity>> getAllAudioStorages();
}
