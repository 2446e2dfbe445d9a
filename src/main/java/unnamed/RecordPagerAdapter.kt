package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrilin.podcastmaker.ui.record.RecordActivity
import com.solrilin.podcastmaker.ui.record.tabs.episodes.RecordEpisodesMainFragment
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryFragment

/**
 * The two tabs of the record screen: the episodes (list, then one episode's segments) and the
 * library.
 */
class RecordPagerAdapter(val activity: RecordActivity) : FragmentStateAdapter(activity) {
    /**
     * Fixed at two: the episodes tab and the library tab.
     */
    override fun getItemCount(): Int = 2

    /**
     * Position 0 is the episodes tab, and any other position gives the library. Each call makes a
     * new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) RecordEpisodesMainFragment() else LibraryFragment()
}
