package unnamed

import android.view.View
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.ChangeCoverDialog
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity

/**
 * A tap on the cover offers the camera or the gallery for a new one.
 */
class CoverClickListener(
    private val activity: EpisodeDetailActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // "ChangeCoverDialog" is the tag the if-absent check looks for.
        activity.showDialogInActivityIfAbsent(ChangeCoverDialog(), "ChangeCoverDialog")
    }
}
