package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity

/**
 * A file chosen through a document intent is imported like a picked one.
 */
class IntentResultCallback(private val activity: SoundAdditionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result, or one without a URI, imports nothing; otherwise it goes the same
        // way as a picked file.
        result.data?.data?.let { PickFileCallback(activity).onActivityResult(it) }
    }
}
