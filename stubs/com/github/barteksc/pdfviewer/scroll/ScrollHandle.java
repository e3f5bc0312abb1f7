// Stand-in for AndroidPdfViewer's scroll.ScrollHandle: the page handle a PDFView drives.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** Called once the document is loaded: the handle attaches itself to the view. */
    void setupLayout(PDFView pdfView);

    /** Called when the view is recycled. */
    void destroyLayout();
}
