package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.launch

/**
 * Takes the background music off the segment: it plays its unmixed audio again. Then the screen
 * closes.
 */
class RemoveClickListener(
    private val segment: AudioSegment?,
    private val activity: SoundAdditionActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a segment the click does nothing, and the screen stays open.
        if (segment == null) return
        activity.lifecycleScope.launch {
            // An empty noiseCancellingPath falls back to editedPath. -1 is the "no music" id that
            // the segment list tests for.
            activity.viewModel.segmentRepository.updateSegment(
                segment.copy(
                    finalPath = segment.noiseCancellingPath.ifEmpty { segment.editedPath },
                    backgroundMusicId = -1,
                )
            )
            // The screen closes only after the update call has returned.
            activity.finish()
        }
    }
}
