/*
 * A runnable to post to a handler; when run, it hides the viewer's scroll handle, or does nothing
 * while the handle is null.
 */
package tasks

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Hides the page scroll handle.
 */
class HideControlsTask(private val activity: MyPDFViewerActivity, private val code: Int) : Runnable {
    override fun run() {
        activity.scrollHandle?.hide()
    }
}
