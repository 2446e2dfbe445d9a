/*
 * Takes the camera's result for the episode detail screen and turns its bitmap into the episode's
 * new cover on a view model coroutine on the IO dispatcher. It sends true and false on
 * booleanEventsChannel around that work.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The photo the camera took becomes the new cover, compressed as the gallery pick is.
 */
class CoverCameraCallback(
    private val activity: EpisodeDetailActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled capture, or a result with no extras or no "data" bitmap, leaves the cover as
        // it is.
        if (result.resultCode != Activity.RESULT_OK) return
        val extras = result.data?.extras ?: return
        val bitmap = BundleCompat.getParcelable(extras, "data", Bitmap::class.java) ?: return
        val model = activity.model
        model.viewModelScope.launch(Dispatchers.IO) {
            // true before the compression and false after it mark the busy period, and trySend
            // does not suspend, so these marks never hold up the work.
            model.booleanEventsChannel.trySend(true)
            EpisodeDetailViewModel.compressCoverArt(model, bitmap)
            model.booleanEventsChannel.trySend(false)
        }
    }
}
