package viewer

import com.github.barteksc.pdfviewer.PDFView
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

/**
 * Load and first-render callbacks of the PDF view: the viewer shows the document once it is
 * loaded, and re-checks the page counter once the pages are laid out.
 */
class LoadCompleteListener(private val activity: MyPDFViewerActivity, private val view: PDFView) :
    PDFView.OnLoadCompleteListener, PDFView.OnRenderListener {
    override fun loadComplete(nbPages: Int) {
        activity.onDocumentLoaded(view, nbPages)
    }

    override fun onInitiallyRendered(nbPages: Int) {
        activity.refreshScrollHandle()
    }
}
