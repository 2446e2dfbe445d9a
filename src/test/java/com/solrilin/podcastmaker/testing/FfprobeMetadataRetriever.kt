package com.solrilin.podcastmaker.testing

import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * MediaMetadataRetriever as on a device, for every test (robolectric.properties `shadows=`): the
 * duration of a data source (a path, a file:// or content:// uri, or a bare path in a uri) is
 * read from the real file with ffprobe. Nothing is known of a file ffprobe can't read.
 */
@Implements(MediaMetadataRetriever::class)
class FfprobeMetadataRetriever : ShadowMediaMetadataRetriever() {
    override fun setDataSource(dataSource: DataSource) {
        // super records the source first, so the duration added below is stored under that same
        // source.
        super.setDataSource(dataSource)
        probeDurationMs(dataSource)?.let {
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, it.toString())
        }
    }
}

/** The duration in ms of the audio that a Robolectric data source names, or null. */
internal fun probeDurationMs(dataSource: DataSource): Long? {
    // The source string is kept in a private field of DataSource; a source without one has no
    // duration.
    val source = ReflectionHelpers.getField<String>(dataSource, "dataSource") ?: return null
    val uri = Uri.parse(source)
    if (uri.scheme == "content") {
        // ffprobe reads only host files, so content is copied to a temp file first. The finally
        // block deletes the copy on every path, including the early null return.
        val copy = File.createTempFile("probe", null)
        try {
            RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            } ?: return null
            return probeDurationMs(copy)
        } catch (e: Exception) {
            return null
        } finally {
            copy.delete()
        }
    }
    return probeDurationMs(File(if (uri.scheme == "file") uri.path!! else source))
}

/** The duration in ms of an audio file read with the host's ffprobe, or null when it can't. */
fun probeDurationMs(file: File): Long? {
    if (!file.isFile) return null
    val process = ProcessBuilder(
        "ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path
    ).start()
    val text = process.inputStream.bufferedReader().readText().trim()
    // The output is already read to its end by this point, so a hung ffprobe is killed and
    // whatever it printed is still used.
    if (!process.waitFor(30, TimeUnit.SECONDS)) process.destroy()
    // ffprobe prints seconds, e.g. "4.000000" gives 4000 ms. Fractions of a millisecond are cut
    // off, and empty or non-numeric output gives null.
    return text.toDoubleOrNull()?.let { (it * 1000).toLong() }
}
