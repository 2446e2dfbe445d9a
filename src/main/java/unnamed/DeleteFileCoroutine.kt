/*
 * Deletes a file, if present, on the IO dispatcher; returns null when absent.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend inline fun deleteFileCoroutine(path: String) = withContext(Dispatchers.IO) {
    File(path).takeIf { it.exists() }?.delete()
}
