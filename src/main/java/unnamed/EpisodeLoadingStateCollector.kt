/*
 * Maps each loading value to the dialog: true shows a LoadingDialogFragment and false removes it.
 * Both use the same tag, so the removal finds the dialog that was shown.
 */
package unnamed

import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.flow.FlowCollector

class EpisodeLoadingStateCollector(
    private val fragment: EpisodeFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showDialogInFragmentIfAbsent(
                LoadingDialogFragment.newInstance(false),
                "LoadingFragment"
            )
        } else {
            fragment.removeChildFragment("LoadingFragment")
        }
    }
}
