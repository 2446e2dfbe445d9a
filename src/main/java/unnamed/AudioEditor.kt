/*
 * Builds FFmpeg argument strings for joining audio files and for adding an echo, and runs both
 * through one shared runner. The runner splits the string into arguments, starts an asynchronous
 * FFmpegKit session and exposes it as a cold Flow, so nothing starts until collection. Collectors
 * get the session id, then progress times, then one Idle or Error result.
 */
package unnamed

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import com.solrilin.podcastmaker.management.AudioResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * With n equal to the input count, v=0:a=1 takes one audio stream per input and no video; a.mp3
 * and b.mp3 give -y -i "a.mp3" -i "b.mp3" -filter_complex 'concat=n=2:v=0:a=1[out]' -map '[out]'
 * "out.m4a".
 */
fun concatInputs(inputFilePaths: List<String>, outputFilePath: String): Flow<AudioResult> {

    val command = buildString {
        append("-y ")
        append("-i ")
        // Paths are quoted so that a path containing a space stays one argument.
        append(inputFilePaths.joinToString(separator = " -i ") { "\"$it\"" })
        append(" ")
        append("-filter_complex ")
        // Single quotes keep the filter one argument through executeCommand, which strips them;
        // the [out] label is the stream that -map selects next.
        append("'concat=n=${inputFilePaths.count()}:v=0:a=1[out]' ")
        append("-map '[out]' ")
        append("\"$outputFilePath\"")
    }

    return command.executeCommand()
}

fun applyEcho(
    inputFilePath: String,
    delays: List<Int>,
    decays: List<Float>,
    outputFilePath: String
): Flow<AudioResult> {

    // Delays and decays pair by position, one echo per pair, with gains of 1; delays [500, 1000]
    // and decays [0.5, 0.3] give aecho=1:1:500|1000:0.5|0.3.
    val effect = buildString {
        append("aecho=1:1:")
        append(delays.joinToString(separator = "|"))
        append(":")
        append(decays.joinToString(separator = "|"))
    }

    val command = buildString {
        append("-y ")
        append("-i ")
        append("\"$inputFilePath\"")
        append(" ")
        // -map 0 keeps every input stream and -c:v copy passes any video through unchanged, so the
        // filter changes only audio; the effect has no spaces and needs no quotes.
        append("-map 0 -c:v copy ")
        append("-af ")
        append(effect)
        append(" ")
        append("\"$outputFilePath\"")
    }

    return command.executeCommand()
}

fun String.executeCommand(): Flow<AudioResult> = channelFlow {
    // Split the command into arguments; spaces inside single or double quotes are kept
    val arguments = ArrayList<String>()
    // 0 is outside quotes, 1 inside single and 2 inside double; a quote of the other kind stays as
    // text, and a quote after a backslash is literal with the backslash kept.
    var quoteIndex = 0
    var currentWord = StringBuilder()
    for ((index, char) in this@executeCommand.withIndex()) {
        val previousChar = if (index > 0) this@executeCommand[index - 1] else null

        when {
            char == ' ' -> {
                if (quoteIndex == 0) {
                    // Runs of spaces outside quotes yield no empty arguments.
                    if (currentWord.isNotEmpty()) {
                        arguments.add(currentWord.toString())
                        currentWord = StringBuilder()
                    }
                } else {
                    currentWord.append(char)
                }
            }

            (char == '\'' && (previousChar == null || previousChar != '\\')) -> {
                when (quoteIndex) {
                    1 -> {
                        quoteIndex = 0
                    }
                    2 -> {
                        currentWord.append(char)
                    }
                    else -> {
                        quoteIndex = 1
                    }
                }
            }

            (char == '"' && (previousChar == null || previousChar != '\\')) -> {
                when (quoteIndex) {
                    2 -> {
                        quoteIndex = 0
                    }
                    1 -> {
                        currentWord.append(char)
                    }
                    else -> {
                        quoteIndex = 2
                    }
                }
            }

            else -> currentWord.append(char)
        }
    }

    if (currentWord.isNotEmpty()) {
        arguments.add(currentWord.toString())
    }

    val session = FFmpegKit.executeAsync(
        arguments.toTypedArray(),
        { completedSession ->
            when (completedSession.state) {
                // A success or a cancel ends as Idle, any other exit code or a failure as Error;
                // completing the channel then ends the flow.
                SessionState.COMPLETED -> {
                    val returnCode = completedSession.returnCode
                    if (ReturnCode.isSuccess(returnCode) || ReturnCode.isCancel(returnCode)) {
                        // This callback runs on an FFmpegKit thread, so the send blocks it until
                        // the channel has room rather than dropping the result.
                        trySendBlocking(AudioResult.Idle.instance)
                    } else {
                        // Only the last 1000 characters of the session output become the message.
                        trySendBlocking(AudioResult.Error(completedSession.output.takeLast(1000)))
                    }
                    close()
                }
                SessionState.FAILED -> {
                    trySendBlocking(AudioResult.Error(completedSession.failStackTrace))
                    close()
                }
                else -> Unit
            }
        },
        { },
        { statistics -> trySend(AudioResult.Statistics(statistics.time.toInt())) })

    // The session id is sent right after the async start, then progress and the outcome.
    trySend(AudioResult.Session(session.sessionId))
    // Keeps the flow open until the completion callback closes it; a collector that stops
    // early cancels the session.
    awaitClose { FFmpegKit.cancel(session.sessionId) }
}
