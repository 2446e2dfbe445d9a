/*
 * Turns the audio command's result stream into a file swap and a success flag: Idle replaces the
 * original file with the temporary output and sets the shared flag true, Error sets it false, and
 * other results change nothing.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ResultCollector(
    private val originalFile: File,
    private val tempFile: File,
    private val savedResult: Ref.BooleanRef
) : FlowCollector<AudioResult> {
    override suspend fun emit(value: AudioResult) {
        when (value) {
            is AudioResult.Idle -> {
                originalFile.delete()
                originalFile.createNewFile()
                tempFile.renameTo(originalFile)
                savedResult.element = true
            }

            is AudioResult.Error -> {
                savedResult.element = false
            }

            else -> {}
        }
    }
}
