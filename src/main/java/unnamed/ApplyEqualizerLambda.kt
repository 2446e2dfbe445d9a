/*
 * Runs one equalizer pass over the view model's original audio. It builds a command string with
 * one equalizer filter per band and writes the result to a sibling file with a _temp suffix. Each
 * result from the flow that executeCommand returns goes to ApplyEqualizerResultCollector, along
 * with the output path and the source duration used for progress.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
import java.io.File

class ApplyEqualizerLambda(
    private val viewModel: AudioEqualizerViewModel,
    private val bands: List<EqualizerBand>,
) {
    suspend operator fun invoke() {
        val originalFile =
            File(viewModel.originalFilePath)
        // For /a/b/talk.mp3 this gives /a/b/talk_temp.mp3, keeping the original extension.
        val outputFilePath =
            (originalFile.parent
                ?: "") + File.separatorChar + originalFile.nameWithoutExtension + "_temp." + originalFile.extension
        val outputFile = File(outputFilePath)
        // Any output left from an earlier run is removed, and an empty file is created in its
        // place before the command runs.
        if (outputFile.exists()) {
            outputFile.delete()
        }
        outputFile.createNewFile()
        val duration = AppUtilsKt.getAudioDuration(originalFile)

        (
            buildString {
                append("-y")
                append(" -i ")
                // Both paths are wrapped in quotes so a space in a path stays inside one argument.
                append("\"${viewModel.originalFilePath}\"")
                append(" -af ")
                // Each band becomes one equalizer filter, one octave wide, centred on the band's
                // frequency. The filters are joined with commas into a single chain.
                val filters = bands
                    .map { it.frequency to it.gain }
                    .joinToString(
                        prefix = "",
                        separator = ",",
                        postfix = ""
                    ) {
                        "equalizer=" + "f=" + it.first + ":" + "width_type=o:width=2:g=${it.second}"
                    }

                append(filters)

                append(" \"$outputFilePath\"")
            }
        ).executeCommand().collect(ApplyEqualizerResultCollector(viewModel, outputFilePath, duration))
    }
}
