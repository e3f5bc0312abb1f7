package com.lanlevio.document.reader.my.pdf.wps.pdf

import com.github.barteksc.pdfviewer.PDFView

/**
 * Page changes of the PDF view: the counter beside the scroll handle shows the new page.
 */
class PageEventListener(private val activity: MyPDFViewerActivity) : PDFView.OnPageChangeListener {
    override fun onPageChanged(page: Int, pageCount: Int) {
        activity.scrollHandle?.setPageNum(page + 1)
    }
}
