package viewer

import adcallback.AdListener
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * The full-screen ad shown when a document is opened: the document loads once the ad is closed or
 * when none could be shown.
 */
class ViewerAdListener(private val viewer: BaseViewerActivity) : AdListener() {
    override fun onShow(shown: Boolean) {
        if (shown) {
            viewer.adWaiting = true
            viewer.isOverlayAd = true
        } else {
            viewer.adWaiting = false
            viewer.tryLoadContent()
        }
    }

    override fun onClosed(shown: Boolean) {
        viewer.adWaiting = false
        viewer.tryLoadContent()
    }
}
