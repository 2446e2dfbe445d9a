/*
 * Smallest podcast record, holding only a title and an id that defaults to 0.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class PodcastEntity(
    var id: Long = 0,
    var title: String,
)
