/*
 * Hides the viewer's title view and resets titleScheduled. The target is cast to
 * BaseViewerActivity without a check, and code is not read.
 */
package common

import android.view.View
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * Viewer task: hides the flashed title again.
 */
class ActivityRunnable(private val target: Any, private val code: Int) : Runnable {
    override fun run() {
        val viewer = target as BaseViewerActivity
        viewer.titleView?.visibility = View.GONE
        viewer.titleScheduled = false
    }
}
