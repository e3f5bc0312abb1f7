/*
 * Sets each search tab's title from a fixed table indexed by page position, for a
 * TabLayoutMediator.
 */
package search

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlevio.document.reader.my.pdf.R

/** Titles of the seven search tabs, in the pager's page order (page = file type). */
class SearchTabConfigStrategy(private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // A position past the seven titles, such as 7, falls back to the All title instead of
        // throwing.
        tab.text = fragment.getString(TITLES.getOrElse(position) { R.string.search_tab_all })
    }

    companion object {
        private val TITLES = intArrayOf(
            R.string.search_tab_all, R.string.search_tab_pdf, R.string.search_tab_word,
            R.string.search_tab_excel, R.string.search_tab_ppt, R.string.search_tab_txt,
            R.string.search_tab_image
        )
    }
}
