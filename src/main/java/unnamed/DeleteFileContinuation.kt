/*
 * Deletes the file if it exists; yields null when it is absent.
 */
package unnamed

import java.io.File

suspend fun deleteFile(filePath: String) = File(filePath)
    .takeIf { it.exists() }
    ?.delete()
