package viewer

import android.view.View
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * Viewer task: hides the zoom percent toast.
 */
class ViewerRunnable(private val target: Any, private val code: Int = 0) : Runnable {
    override fun run() {
        (target as BaseViewerActivity).zoomToast?.visibility = View.GONE
    }
}
