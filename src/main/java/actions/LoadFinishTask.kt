package actions

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Runs shortly after a document has loaded: flashes the title, schedules the controls to hide and
 * shows the page counter guide the first time.
 */
class LoadFinishTask(private val activity: MyPDFViewerActivity, private val code: Int) : Runnable {
    override fun run() {
        activity.showTitle(true)
        activity.scheduleHideControls()
        activity.showGuide(activity.getCurrentPageNumber())
    }
}
