/*
 * Launches the view model's suspending playBgMusic in viewModelScope, so the call outlives the
 * click and is cancelled together with the view model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.launch

/**
 * Plays or stops the segment's current background music.
 */
class PlayBgClickListener(private val activity: SoundAdditionActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch { viewModel.playBgMusic() }
    }
}
