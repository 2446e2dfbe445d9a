/*
 * Plain value record for one stored audio file: name, path, creation time, length and processing
 * status.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class AudioStorageEntity(
    var id: Long = 0,
    val name: String,
    val filePath: String,
    val createdTime: Long,
    val length: Long,
    val processStatus: String
)
