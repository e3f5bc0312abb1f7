package homeview

import android.view.View
import com.lanlevio.document.reader.my.pdf.main.HomeFragment

/** Gives the pager inside the scroll view the measured height of the page on show. */
class PageHeightTask(val bookmarkPage: View?, val recentPage: View, val fragment: HomeFragment) : Runnable {
    override fun run() {
        val pager = fragment.contentPager ?: return
        // When currentTabType is 11, the bookmark page is measured and a missing bookmark page
        // ends the task; otherwise the recent page is measured.
        val page = if (fragment.currentTabType == 11) bookmarkPage ?: return else recentPage
        // Before the pager is laid out its width is 0, so the screen width is used. Measuring at
        // an exact width with an unspecified height gives the page's full content height.
        val width = if (pager.width > 0) pager.width else pager.resources.displayMetrics.widthPixels
        page.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = page.measuredHeight
        val params = pager.layoutParams
        // Zero heights and unchanged heights are skipped, which avoids a needless relayout.
        if (height > 0 && params.height != height) {
            params.height = height
            pager.layoutParams = params
        }
    }
}
