package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

@Keep
interface ReverbIRDao {
    /**
     * A name already in the table replaces that row (unique name index, INSERT OR REPLACE).
     */
    @Throws(Exception::class)
    suspend fun insert(entity: ReverbIREntity): Long

    @Throws(Exception::class)
    suspend fun update(entity: ReverbIREntity)

    /**
     * Suspending lookup by row id; the name lookup below is the one typed nullable.
     */
    @Throws(Exception::class)
    suspend fun getById(id: Long): ReverbIREntity

    /**
     * Lookup by the unique name, so at most one row matches.
     */
    @Throws(Exception::class)
    suspend fun getReverbByName(name: String): ReverbIREntity?

    fun getAllReverbIR(): Flow<List<ReverbIREntity>>

    /**
     * Suspending one-shot read, the counterpart of the getAllReverbIR stream.
     */
    @Throws(Exception::class)
    suspend fun getAllReverbIRSync(): List<ReverbIREntity>
}
