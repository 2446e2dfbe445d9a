package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.solrilin.podcastmaker.ui.record.RecordViewModel

/**
 * Tells the record screen which page shows: the library, or on the episodes tab the open episode
 * (an episode id is set) or the list.
 */
class PageChangeListener(private val adapter: RecordPagerAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val viewModel = adapter.activity.viewModel
        viewModel.setPage(
            when {
                // Page 1 is always the library. Every other page belongs to the episodes tab.
                position == 1 -> RecordViewModel.RecordPage.Library
                // An episode id of 0 or below means no episode is open.
                viewModel.episodeId.value > 0 -> RecordViewModel.RecordPage.EpisodeDetail
                else -> RecordViewModel.RecordPage.EpisodeList
            }
        )
    }
}
