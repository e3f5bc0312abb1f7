package common

import android.view.View
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * Delayed tasks: 0 closes the loading dialog of the dialog test screen; any other code flashes the
 * viewer's title after a resume, once the document is on screen.
 */
class DelayedRunnable(private val target: Any, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            0 -> (target as MyPDFTestDialogActivity).loadingDialog?.dismiss()
            else -> {
                val viewer = target as BaseViewerActivity
                if (viewer.loadStarted && viewer.loadingLayout?.visibility != View.VISIBLE) viewer.showTitle(false)
            }
        }
    }
}
