/*
 * Repeats a volume or delay nudge on the echo view model about every 16 ms until the calling scope
 * is cancelled, so holding a button speeds up the change over time. Fine mode moves the volume,
 * coarse mode moves the delay, and inc picks the direction.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

suspend fun CoroutineScope.audioEchoStep(
    fine: Boolean,
    inc: Boolean,
    model: AudioEchoViewModel
) {
    var step = if (fine) 0.01f else 10f
    while (isActive) {
        when {
            inc -> {
                if (fine) {
                    // The volume stays within 0.1 to 0.9, and the delay within 100 to 900.
                    val next = (model.volume.value + step).coerceAtMost(0.9f)
                    model.setVolume(next)
                } else {
                    val next =
                        (model.delay.value + step.roundToInt()).coerceAtMost(900)
                    model.setDelay(next)
                }
            }

            else -> {
                if (fine) {
                    val next = (model.volume.value - step).coerceAtLeast(0.1f)
                    model.setVolume(next)
                } else {
                    val next = (model.delay.value - step.roundToInt()).coerceAtLeast(100)
                    model.setDelay(next)
                }
            }
        }
        // Grows the step 5% per tick; in coarse mode it is about 16.3 after ten ticks, so the
        // delay then moves by 16 per tick.
        step *= 1.05f
        delay(16L)
    }
}
