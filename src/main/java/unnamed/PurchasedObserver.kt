package unnamed

import androidx.lifecycle.Observer
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity

/**
 * After a purchase the sounds are loaded again, now all unlocked.
 */
class PurchasedObserver(private val activity: SoundAdditionActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only true reloads. False leaves the current sounds as they are.
        if (value) {
            activity.viewModel.getSoundFromCategory(activity.category)
        }
    }
}
