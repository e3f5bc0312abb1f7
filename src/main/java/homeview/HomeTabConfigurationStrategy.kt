/*
 * TabLayoutMediator calls onConfigureTab once for each pager position to set that tab's title.
 */
package homeview

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.main.HomeFragment

/** Home tab titles: 0 Recent, 1 Bookmarks. */
class HomeTabConfigurationStrategy(val fragment: HomeFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Any position other than 0 gets the Bookmarks title, so a third page would also read
        // Bookmarks.
        tab.setText(if (position == 0) R.string.recent else R.string.bookmarks)
    }
}
