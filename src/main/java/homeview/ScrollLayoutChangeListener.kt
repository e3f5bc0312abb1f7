package homeview

import android.view.View
import androidx.core.widget.NestedScrollView
import com.lanlevio.document.reader.my.pdf.main.HomeFragment

/**
 * Shows the frozen tab bar (and its gap line) once the scrolling tab bar has passed the top of the
 * scroll view, else keeps them INVISIBLE; runs on scroll and on layout changes.
 */
class ScrollLayoutChangeListener(val fragment: HomeFragment) : View.OnLayoutChangeListener,
    NestedScrollView.OnScrollChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) = update()

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = update()

    fun update() {
        val scrollTab = fragment.scrollTabContainer ?: return
        val scrollY = fragment.nestedScrollView?.scrollY ?: 0
        val frozen = scrollTab.top > 0 && scrollY >= scrollTab.top
        val visibility = if (frozen) View.VISIBLE else View.INVISIBLE
        fragment.frozenTabContainer?.visibility = visibility
        fragment.gapFrozenTabView?.visibility = visibility
    }
}
