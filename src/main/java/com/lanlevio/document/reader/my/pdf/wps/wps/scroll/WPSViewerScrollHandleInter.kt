package com.lanlevio.document.reader.my.pdf.wps.wps.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import format.PageTextFormatter
import ui.listeners.VisibilityRunnable

/**
 * The page handle of the office viewer: it stands at the position of the screen shown and writes
 * "n/N" into its page label; handle and label are hidden when the document fits on one screen or
 * the viewer is full screen.
 */
class WPSViewerScrollHandleInter(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField
    var textView: TextView? = null
    var isFullScreen: Boolean = false
    private var pageCount: Int = 1

    fun shouldHide(): Boolean = pageCount <= 1 || isFullScreen

    fun setPageNum(page: Int, count: Int) {
        pageCount = count
        textView?.text = PageTextFormatter.format(context, page, count)
        val track = ((parent as? View)?.height ?: 0) - height
        translationY = if (count > 1) track.coerceAtLeast(0) * (page - 1f) / (count - 1f) else 0f
        visibility = if (shouldHide()) INVISIBLE else VISIBLE
        post(VisibilityRunnable(this, 1))
    }
}
