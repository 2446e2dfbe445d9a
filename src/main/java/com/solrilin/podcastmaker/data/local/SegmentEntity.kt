/*
 * Record for one episode segment, linked by episodeId, with separate edited, noise-cancelling and
 * final file paths.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class SegmentEntity(
    var id: Long = 0,
    val episodeId: Long,
    val name: String,
    val editedPath: String,
    val noiseCancellingPath: String,
    val finalPath: String,
    val createdTime: Long,
    val length: Long,
    val order: Int,
    val backgroundMusicId: Long,
    val processStatus: String,
    val audioType: String
)
