package tasks

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Runs a while after a view-mode switch has reloaded the document: the switch is over and the
 * page counter is refreshed.
 */
class ModeSwitchTask(private val activity: MyPDFViewerActivity, private val code: Int) : Runnable {
    override fun run() {
        activity.pendingScroll = false
        activity.refreshScrollHandle()
    }
}
