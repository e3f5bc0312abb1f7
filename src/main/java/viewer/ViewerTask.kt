package viewer

import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * Ad timeout of a third-party open: when no full-screen ad has come up by now, the document loads.
 */
class ViewerTask(private val target: Any, private val code: Int = 0) : Runnable {
    override fun run() {
        val viewer = target as BaseViewerActivity
        if (!viewer.adWaiting) viewer.tryLoadContent()
    }
}
