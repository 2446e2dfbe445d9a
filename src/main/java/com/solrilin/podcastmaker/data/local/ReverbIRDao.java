package com.solrilin.podcastmaker.data.local;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.n92;
import unnamed.qh2;
import unnamed.t82;

@Keep
public interface ReverbIRDao {
    /**
     * A name already in the table violates the unique name index.
     */
    Object insert(ReverbIREntity entity, n92<? super Long> continuation) throws Exception;

    Object update(ReverbIREntity entity, n92<? super t82> continuation) throws Exception;

    Object getById(long id, n92<? super ReverbIREntity> continuation) throws Exception;

    /**
     * Lookup by the unique name, so at most one row matches.
     */
    Object getReverbByName(String name, n92<? super ReverbIREntity> continuation) throws Exception;

    qh2<List<ReverbIREntity>> getAllReverbIR();

    Object getAllReverbIRSync(n92<? super List<ReverbIREntity>> continuation) throws Exception;
}
