/*
 * Every member suspends except getSoundsByCategory, which returns a Flow of one category's sounds.
 * The download and update calls return a Result, and getSoundAddition may give null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Sound additions (backgrounds, sounds, transitions) kept in SoundAdditionEntity.
 */
interface AudioManager {
    suspend fun downloadSound(sound: SoundAddition): Result<Long>

    suspend fun getSoundAddition(soundId: Long): SoundAddition?

    fun getSoundsByCategory(type: MelodyType): Flow<List<SoundAddition>>

    suspend fun updateSound(sound: SoundAddition): Result<Unit>

    suspend fun getAllSounds(): List<SoundAddition>

    suspend fun updateDownloadedSound(
        category: String,
        awsId: String,
        filePath: String,
        duration: Long,
    ): Result<Unit>
}
