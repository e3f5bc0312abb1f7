package viewer

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Runs when the mode-switch guide is closed: the page counter is shown again as the document needs.
 */
class GuideFinishedTask(private val activity: MyPDFViewerActivity) : Runnable {
    override fun run() {
        activity.refreshScrollHandle()
    }
}
