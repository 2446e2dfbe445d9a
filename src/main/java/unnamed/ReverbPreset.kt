/*
 * Contract for reverb presets as ReverbTrack values: each suspend call wraps its outcome in a
 * Result, while reverbs streams the current list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Reverb impulse responses (ReverbIREntity) copied from the assets.
 */
interface ReverbPreset {
    suspend fun getAllReverbs(): Result<List<ReverbTrack>>

    suspend fun importReverb(name: String, order: Int): Result<ReverbTrack>

    fun reverbs(): Flow<List<ReverbTrack>>

    suspend fun addTrack(model: ReverbTrack): Result<Unit>

    suspend fun getReverbByName(name: String): Result<ReverbTrack>
}
