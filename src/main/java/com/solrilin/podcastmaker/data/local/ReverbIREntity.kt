/*
 * Record for one reverb file with its name, path, status string and an order value.
 */
package com.solrilin.podcastmaker.data.local

import androidx.annotation.Keep

@Keep
data class ReverbIREntity(
    val id: Long = 0,
    val name: String,
    val filePath: String,
    val status: String,
    val order: Int
)
