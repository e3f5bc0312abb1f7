package viewer

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Runs after a full-screen toggle, once the bars have moved: the page and its handle are laid out
 * again for the new size.
 */
class FullScreenTask(private val activity: MyPDFViewerActivity, private val code: Int = 0) : Runnable {
    override fun run() {
        activity.scrollHandle?.requestLayout()
        activity.pdfView?.invalidate()
    }
}
