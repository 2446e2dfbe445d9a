/*
 * Renders the current sound addition into the activity's views: its name, its formatted duration
 * and a play or pause icon.
 */
package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivitySoundAdditionBinding
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.flow.FlowCollector

class SoundAdditionStateCollector(
    private val activity: SoundAdditionActivity
) : FlowCollector<SoundAddition?> {
    override suspend fun emit(value: SoundAddition?) {
        // A null state leaves the views showing whatever they last displayed; nothing is cleared.
        if (value != null) {
            (activity.binding as ActivitySoundAdditionBinding).apply {
                nameBGTxt.text = value.name
                timeBGTxt.text = formatElapsedTime(value.duration)
                // Shows the pause icon while the sound plays and the play icon otherwise.
                playBGBtn.setImageDrawable(
                    activity.getDrawableCompat(
                        if (value.isPlaying) R.drawable.ic_pause_small else R.drawable.ic_play
                    )
                )
            }
        }
    }

}
