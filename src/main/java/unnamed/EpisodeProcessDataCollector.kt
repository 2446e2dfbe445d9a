/*
 * Binds a stream of episodes to the episode screen while its owner is at least STARTED. It runs as
 * a suspend function whose scope argument is ignored; collection is cancelled when the lifecycle
 * drops below STARTED and starts again on return. Each non-null episode sets the title, an
 * age-and-duration line, the styled description and, when the bytes changed, the cover.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class EpisodeProcessDataCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Episode?>,
    private val fragment: EpisodeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = collect()

    suspend fun collect() {
        // repeatOnLifecycle returns only once the owner is destroyed, so invoke stays suspended
        // for the screen's whole lifetime.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(EpisodeBindingCollector(fragment))
        }
    }

    private class EpisodeBindingCollector(
        private val fragment: EpisodeFragment
    ) : FlowCollector<Episode?> {
        override suspend fun emit(value: Episode?) {
            // A null episode leaves the views as they are.
            if (value == null) return
            val today = Calendar.getInstance().time
            fragment.binding?.nameTxt?.text = value.title
            // Each write goes through binding?, so nothing is set while binding is null; the age
            // is measured against the current time.
            fragment.binding?.descriptionTxt?.text = "${AppUtilsKt.timeAgo(today, value.createdTime)} \u2022 ${AppUtilsKt.formatDuration(value.length)}"
            if (value.description.isNotEmpty())  {
                fragment.binding?.aboutEpTxt?.text = value.description
                fragment.binding?.aboutEpTxt?.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.episode_description_text_color
                    )
                )
                fragment.binding?.aboutEpTxt?.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(),
                    R.font.poppins_regular
                )
            } else {
                fragment.binding?.aboutEpTxt?.text = fragment.getString(R.string.no_description_yet)
                fragment.binding?.aboutEpTxt?.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.episode_description_empty_text_color
                    )
                )
                fragment.binding?.aboutEpTxt?.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(),
                    R.font.poppins_italic
                )
            }
            // Bytes are compared by content against the last ones loaded, kept in the view model,
            // so a re-emitted episode with the same cover does not reload the image; an empty
            // array loads the default drawable.
            if (!value.coverArt.contentEquals(fragment.viewModel.coverImageBytes)) {
                fragment.viewModel.coverImageBytes = value.coverArt
                val coverRequest = if (value.coverArt.isNotEmpty()) {
                    Glide.with(fragment).load(value.coverArt)
                } else {
                    Glide.with(fragment).load(R.drawable.default_cover_ep)
                }

                (coverRequest).apply {
                    fragment.loadCover(this)
                }
            }
        }
    }


}
