package viewer

import com.github.barteksc.pdfviewer.PDFView
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * A document that can't be read: the viewer shows its error state.
 */
class LoadErrorListener(private val activity: MyPDFViewerActivity) : PDFView.OnErrorListener {
    override fun onError(t: Throwable) {
        activity.onLoadFailed(t)
    }
}
