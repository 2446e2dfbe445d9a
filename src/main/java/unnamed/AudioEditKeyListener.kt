package unnamed

import android.content.DialogInterface
import android.view.KeyEvent
import com.solrilin.podcastmaker.ui.audioedit.AudioEditLoadingFragment

/**
 * Back on the loading dialog cancels the edit being processed; the dialog closes when the view
 * model reports the session ended.
 */
class AudioEditKeyListener(private val fragment: AudioEditLoadingFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys fall through to the dialog's own handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // Back is consumed on both press and release so the dialog never closes itself; cancelling
        // runs once, on release.
        if (event?.action == KeyEvent.ACTION_UP) {
            fragment.viewModel.cancelProcessing()
        }
        return true
    }
}
