/*
 * Immutable record of one sound: its two ids, name, file path, category pair, duration and unlock
 * flag.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class SoundAdditionEntity(
    val id: Long,
    val awsId: String,
    val name: String,
    val filePath: String,
    val category: String,
    val subCategory: String,
    val duration: Long,
    val unlock: Boolean
)
