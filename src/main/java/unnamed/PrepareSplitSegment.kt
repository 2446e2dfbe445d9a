package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import com.solrilin.podcastmaker.worker.AudioSplitWorker
import java.io.File

/**
 * Cuts the file at the worker's split times (ms, ascending) into pieces "<name>_<i>.<ext>" beside
 * it: piece 0 runs from the start to the first cut, the last one from the last cut to the end.
 * Returns whether every piece was written.
 */
internal suspend fun prepareSplitSegment(filePath: String, worker: AudioSplitWorker): Boolean {
    val file = File(filePath)
    // A leading 0 makes piece 0 start at the beginning. For example, cuts 5000 and 12000 give 0–5
    // s, 5–12 s and 12 s to the end.
    val cuts = listOf(0L) + worker.splitMs.toList()
    for ((index, start) in cuts.withIndex()) {
        val end = cuts.getOrNull(index + 1)
        val piecePath = "${file.parent ?: ""}${File.separatorChar}${file.nameWithoutExtension}_$index.${file.extension}"
        val cmd = buildString {
            // -y overwrites pieces left from an earlier run. Times are passed in seconds.
            append("-y -i \"$filePath\" -ss ${start / 1000.0}")
            if (end != null) append(" -to ${end / 1000.0}")
            append(" \"$piecePath\"")
        }
        var done = false
        cmd.executeCommand().collect { if (it is AudioResult.Idle) done = true }
        // When a piece never reaches Idle, the loop stops, and earlier pieces stay on disk.
        if (!done) return false
    }
    return true
}
