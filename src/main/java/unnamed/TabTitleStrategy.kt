/*
 * Names the record screen's tabs for TabLayoutMediator.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.record.RecordActivity

class TabTitleStrategy(private val activity: RecordActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the episodes title, and every other position, such as 1, gets the
        // library title.
        tab.text = activity.getString(if (position == 0) R.string.tab_episodes else R.string.tab_library)
    }
}
