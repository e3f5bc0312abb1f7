// Stand-in for the repackaged AndroidPdfViewer's scroll.ScrollHandle: the page handle a PDFView drives.
package androidx.appcompat.app.b.scroll;

import androidx.appcompat.app.b.PDFView;

public interface ScrollHandle {
    /** Called once the document is loaded: the handle attaches itself to the view. */
    void setupLayout(PDFView pdfView);

    /** Called when the view is recycled. */
    void destroyLayout();
}
