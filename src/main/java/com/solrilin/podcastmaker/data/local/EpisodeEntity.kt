/*
 * Episode record tied to a podcast by podcastId; cover art defaults to an empty byte array and
 * description to an empty string.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class EpisodeEntity(
    var id: Long = 0,
    var podcastId: Long,
    var coverArt: ByteArray = ByteArray(0),
    var title: String,
    var description: String = "",
    var createdTime: Long,
    var isDraft: Boolean
)
