/*
 * Holds one output file's category, name and path.
 */
package com.solrilin.podcastmaker.worker

import androidx.annotation.Keep

@Keep
data class OutputFile(
    val category: String,
    val name: String,
    val filePath: String
)
