package unnamed

import android.view.View
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity

/**
 * The header opens the device's audio picker to import a sound.
 */
class HeaderClickListener(private val activity: SoundAdditionActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any audio MIME type can be picked; the result goes to the launcher's callback.
        activity.pickFileLauncher.launch("audio/*")
    }
}
