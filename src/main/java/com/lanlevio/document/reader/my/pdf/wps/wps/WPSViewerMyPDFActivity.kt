/*
 * Loads an office document into an OfficeView when the base activity asks for it, then shows
 * either the document or error state 2. Every scroll and layout change of the document view goes
 * through updatePage, which repositions the scroll handle, lets it rewrite the page label and then
 * posts a UI task. Full-screen changes are passed to the handle so it can hide itself. The base
 * activity reads the page number, page count and label visibility through the overrides.
 */
package com.lanlevio.document.reader.my.pdf.wps.wps

import android.view.View
import android.widget.TextView
import app.click.DebugWpsClickListener
import app.ui.UiTask
import com.drojian.pdfscanner.loglib.ErrorLogger
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity
import com.lanlevio.document.reader.my.pdf.wps.wps.scroll.WPSViewerScrollHandleInter
import office.OfficeView
import usage.UsageTracker

/**
 * The Word, Excel, PowerPoint and text viewer. The page label "n/N" follows the scroll handle; a tap
 * on the document shows or hides the top bar.
 */
class WPSViewerMyPDFActivity : BaseViewerActivity() {
    var officeView: OfficeView? = null

    @JvmField
    var scrollHandle: WPSViewerScrollHandleInter? = null

    @JvmField
    var pageNumberView: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_wps_viewer

    override fun initView() {
        officeView = findViewById(R.id.office_view)
        scrollHandle = findViewById(R.id.wps_scroll_handle)
        pageNumberView = findViewById(R.id.tv_page_num)
        // The handle writes "n/N" into this label, so the label has to be linked before the first
        // updatePage; otherwise the text is silently skipped.
        scrollHandle?.textView = pageNumberView
        officeView?.setOnClickListener(DebugWpsClickListener(this, 3))
        officeView?.setOnScrollChangeListener { _, _, _, _, _ -> updatePage() }
        officeView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updatePage() }
        super.initView()
        showLoading()
    }

    override fun checkPasswordAndLoad() {
        // The flag is set before the uri check, so a missing uri still counts as a started load.
        loadStarted = true
        val uri = fileUri ?: return showErrorState(2)
        officeView?.load(uri, fileType == 5 || fileType == 7, object : OfficeView.Listener {
            override fun onLoaded(view: OfficeView) {
                showPdfLayout()
                UsageTracker.getInstance(this@WPSViewerMyPDFActivity).onDocumentOpened()
                showTitle(true)
            }

            override fun onError(t: Throwable) {
                showErrorState(2)
                ErrorLogger.log(t, "wpsle")
            }
        })
    }

    fun updatePage() {
        val view = officeView ?: return
        scrollHandle?.setPageNum(view.currentPage, view.pageCount)
        handler.post(UiTask(this, 3))
    }

    /** A tap: false hides the top bar when it is shown and brings it back when it is hidden. */
    fun showMenu(show: Boolean) {
        setFullscreen(!show && toolbarView?.visibility == View.VISIBLE)
    }

    override fun scheduleHideControls() {}

    /**
     * Before the view exists, this reports page 1 and a count of 0.
     */
    override fun getCurrentPageNumber(): Int = officeView?.currentPage ?: 1

    override fun getPageCount(): Int = officeView?.pageCount ?: 0

    override fun jumpToPage(i: Int) {
        officeView?.scrollToPage(i)
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        // The flag is set before updatePage so the handle's shouldHide check already sees the new
        // full-screen state.
        scrollHandle?.isFullScreen = isFullscreen
        updatePage()
    }

    override fun isProgressVisible(): Boolean = pageNumberView?.visibility == View.VISIBLE
}
