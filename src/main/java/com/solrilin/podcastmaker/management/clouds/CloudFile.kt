/*
 * Immutable value pairing a file name and path with its ItemKind type.
 */
package com.solrilin.podcastmaker.management.clouds

import androidx.annotation.Keep
import unnamed.ItemKind

@Keep
data class CloudFile(val fileName: String, val path: String, val fileType: ItemKind)
