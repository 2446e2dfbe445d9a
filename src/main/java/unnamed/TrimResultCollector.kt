/*
 * Collects command results: an Idle result replaces the original file with the temp file and
 * records success, an Error records failure, and other results change nothing.
 */
package unnamed

import com.solrilin.podcastmaker.management.AudioResult
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import kotlin.jvm.internal.Ref.BooleanRef

class TrimResultCollector(
    private val file: File,
    private val pathFileTemp: String,
    private val result: BooleanRef
): FlowCollector<AudioResult> {
    override suspend fun emit(value: AudioResult) {
        if (value is AudioResult.Idle) {
            file.delete()
            file.createNewFile()
            File(pathFileTemp).renameTo(file)
            result.element = true
        } else if (value is AudioResult.Error) {
            result.element = false
        }
    }

}
