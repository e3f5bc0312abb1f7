/*
 * Shows a PDF that can switch between vertical continuous scrolling and horizontal paged swiping,
 * on top of the base viewer activity. Opening runs through checkPasswordAndLoad, which either
 * loads at once or shows a password panel, then through initPdfView, which builds a scroll handle
 * and calls loadPdf in the stored view mode. loadPdf sets up the PDF view's builder with listener
 * objects constructed with this activity. viewMode, password and the scroll handle are shared
 * state, and the handle must be created before loadPdf runs so it can be attached. On destroy the
 * current page is saved and the view is recycled.
 */
package com.lanlevio.document.reader.my.pdf.wps.pdf

import android.content.res.Configuration
import android.graphics.pdflib.core.PDFLink
import android.net.Uri
import android.os.Build
import android.view.View

import db.DBDataRepo
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import actions.LoadFinishTask

import app.analytics.EventLogger

import app.click.DebugDialogClickListener
import app.click.DebugMultiActionClickListener
import app.click.RouterClickListener

import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.view.GuideLayout
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity
import com.lanlevio.document.reader.my.pdf.wps.pdf.scroll.PDFViewerScrollHandle

import com.drojian.pdfscanner.loglib.ErrorLogger

import config.ConfigProvider

import dialog.SettingsPanel

import docsource.ContentDocumentSource
import docsource.PathDocumentSource

import format.PageTextFormatter

import guide.GuideHelper

import java.io.File

import ui.listeners.DeferredVisibilityRunnable

import tasks.HideControlsTask
import tasks.ModeSwitchTask

import usage.UsageTracker

import viewer.FullScreenTask
import viewer.GuideFinishedTask
import viewer.LoadCompleteListener
import viewer.LoadErrorListener
import viewer.PasswordListener

class MyPDFViewerActivity : BaseViewerActivity(){

    @JvmField
    var pdfView: PDFView? = null
    @JvmField
    var progressView: AppCompatTextView? = null
    var switchPageView: AppCompatImageView? = null
    var scrollHandle: PDFViewerScrollHandle? = null
    var startTime: Long = 0
    /**
     * Lets checkPasswordAndLoad run its password check once per activity instance.
     */
    var firstCheck = true
    /**
     * 0 means vertical continuous scrolling and 1 means horizontal paging. loadSettings reads it
     * from ConfigProvider, and onPreviewModeClick writes it back after every toggle.
     */
    var viewMode = 0
    var passwordDialog: SettingsPanel? = null
    /**
     * Set once showGuide has shown the progress guide, so this activity does not show it again.
     * onDestroy resets it.
     */
    var guideShown = false
    /**
     * Passed to loadPdf when the mode is toggled, so an encrypted file reloads with the same
     * password.
     */
    var password: String? = null
    /**
     * Set by onPreviewModeClick. onDocumentLoaded then posts a ModeSwitchTask after 2000 ms
     * instead of the usual 50 ms LoadFinishTask.
     */
    var pendingScroll = false

    fun onLoadFailed(t: Throwable) {
        showPdfLayout()
        if (this.isLocalFile) {
            fileUri?.path ?: ""
        } else {
            ""
        }
        // Shows the layout first so the error state is visible instead of the loading view, then
        // logs the failure.
        showErrorState(2)
        ErrorLogger.log(t, "palepf")
    }

    /**
     * Rebuilds the scroll handle, flips viewMode and reloads the document in the other
     * orientation. Because useInitialPage is false, loadPdf starts from the view's current page.
     * For example, from mode 0 it sets the landscape icon, loads horizontally, sets viewMode to 1
     * and persists that value.
     */
    fun onPreviewModeClick(clickedView: View) {
        pendingScroll = true
        pdfView?.let { view ->
            scrollHandle = object : com.lanlevio.document.reader.my.pdf.wps.pdf.scroll.PDFViewerScrollHandle(this@MyPDFViewerActivity) {
                override fun onScrollStarted() {
                    super.onScrollStarted()
                    if (isImmersive) {
                        progressView?.visibility = View.INVISIBLE
                    }
                }

                override fun setPageNum(pageNumber: Int) {
                    super.setPageNum(pageNumber)
                    // Clamps page numbers below 1, so a reported 0 shows as page 1 of N.
                    val pageNumberVal = if (pageNumber < 1) 1 else pageNumber
                    val pageCount = view.getPageCount()
                    progressView?.let { tv ->
                        if (view.documentFitsView()) {
                            tv.visibility = View.GONE
                        } else {
                            tv.visibility = View.VISIBLE
                        }
                        tv.text = PageTextFormatter.format(this@MyPDFViewerActivity, pageNumberVal, pageCount)
                    }
                    showGuide(pageNumberVal)
                }
            }
            // Registers the activity for scroll events on the new handle before the reload
            // attaches it.
            scrollHandle?.setPageNumViewScrollListener(this@MyPDFViewerActivity)
        }
        if (viewMode == 0) {
            EventLogger.SHARED.logViewEvent(
                "preview_mode_click_1_${
                    EventLogger.SHARED.fileTypeName(fileType)
                }"
            )
            updateViewModeIcon(true)
            switchPageView?.setImageResource(R.drawable.ic_landscape)
            // When the switch guide finishes, a GuideFinishedTask is posted to the handler rather
            // than run inline.
            GuideHelper.showSwitchGuide(this, fileType) { handler.post(GuideFinishedTask(this)) }
            loadPdf(pdfPassword = password, horizontal = true, useInitialPage = false)
            viewMode = 1
        } else {
            EventLogger.SHARED.logViewEvent(
                "preview_mode_click_2_${
                    EventLogger.SHARED.fileTypeName(
                        fileType
                    )
                }"
            )
            updateViewModeIcon(false)
            switchPageView?.setImageResource(R.drawable.ic_verical)
            loadPdf(pdfPassword = password, horizontal = false, useInitialPage = false)
            viewMode = 0
        }
        // Persists the new mode so the next opening starts in it through loadSettings.
        ConfigProvider.getInstance(this)
            .setViewMode(viewMode)
    }

    /**
     * Runs after a load finishes and reveals the PDF view, which loadPdf hid behind the loading
     * state.
     */
    fun onDocumentLoaded(documentView: PDFView, i: Int) {
        super.showPdfLayout()
        pdfView?.setVisibility(View.VISIBLE)
        UsageTracker.getInstance(this).onDocumentOpened()
        setDocumentReady(true)
        // A one-page document has nothing to swipe between, so the orientation switch is hidden.
        if (documentView.getPageCount() == 1) {
            switchPageView?.setVisibility(View.INVISIBLE)
        } else {
            switchPageView?.setVisibility(View.VISIBLE)
        }
        // After a mode toggle the follow-up task waits 2000 ms. A normal load posts its task after
        // 50 ms. Both are posted on the scroll handle.
        if (this.pendingScroll) {
            scrollHandle?.run {
                postDelayed(ModeSwitchTask(this@MyPDFViewerActivity, 1), 2000L)
            }
        } else {
            scrollHandle?.run {
                postDelayed(LoadFinishTask(this@MyPDFViewerActivity, 1), 50L)
            }
        }
        // Runs last so the handle's visibility is set after the page count is known.
        refreshScrollHandle()
    }

    /**
     * The first time the counter is visible and the progress guide has not been shown, this shows
     * that guide and returns. After that, if a guide is on screen, it is retargeted to the counter
     * with a rounded rectangle and redrawn so the highlight follows the counter.
     */
    fun showGuide(page: Int) {
        progressView?.let { view ->
            if (!guideShown && view.visibility == View.VISIBLE && (!GuideHelper.progressGuideShown)) {
                GuideHelper.showProgressGuide(this, view, fileType)
                guideShown = true
                return
            }
            if (GuideHelper.isShowing) {
                val guide = GuideHelper.guideLayout
                guide?.let {
                    it.targetView = view
                    it.shape = GuideLayout.Shape.ROUND_RECTANGLE
                }
                guide?.invalidate()
            }
        }
    }

    override fun initView() {
        // The views are looked up before super.initView(), so the fields are already set when the
        // base initialisation runs.
        pdfView = findViewById(R.id.pdfView)
        progressView = findViewById(R.id.tv_progress)
        switchPageView = findViewById(R.id.iv_switch_page)

        super.initView()

        pdfView?.setOnClickListener(DebugMultiActionClickListener(this, 6))
        switchPageView?.setOnClickListener(DebugDialogClickListener(this, 5))
        progressView?.setOnClickListener(RouterClickListener(this, 4))

        super.showLoading()
        // The PDF view stays invisible behind the loading state until showPdfLayout or
        // onDocumentLoaded shows it.
        pdfView?.setVisibility(View.INVISIBLE)
    }

    override fun scheduleHideControls() {
        // Hides the controls after a 1000 ms delay.
        handler.postDelayed(HideControlsTask(this, 1), 1000)
    }

    override fun checkPasswordAndLoad() {
        loadStarted = true
        // The password check and first load run only on the first call. Later calls just set
        // loadStarted.
        if (firstCheck) {
            firstCheck = false
            // A null password that passes the check means the file is not encrypted, so it loads
            // straight away with its saved page.
            if (isPasswordCorrect(null)) {
                isEncrypted = false
                initPdfView(null, true)
            } else {
                isEncrypted = true
                EventLogger.SHARED.logViewEvent("preview_password_show")
                val settingsPanel = SettingsPanel(
                    this@MyPDFViewerActivity,
                    PasswordListener(this)
                )
                settingsPanel.setupView()
                passwordDialog = settingsPanel
                settingsPanel.show()
                // The title is hidden while the password panel is up.
                titleView?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Opens the uri read-only and asks the native check whether the password opens it; only a
     * result of 1 counts as correct. The flag starts true, so a missing uri or any Throwable while
     * opening also returns true.
     */
    fun isPasswordCorrect(pdfPassword: String?): Boolean {
        val uri = this.fileUri ?: return true
        var correct = true
        try {
            contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
                if (PDFLink.cIsPasswordCorrect(pfd.getFd(), pdfPassword) != 1) {
                    correct = false
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return correct
    }

    fun loadPdf(pdfPassword: String?, horizontal: Boolean, useInitialPage: Boolean) {
        val view = pdfView ?: return
        super.showLoading()
        pdfView?.setVisibility(View.INVISIBLE)
        // A local file with a non-empty path loads from the path. Anything else loads through the
        // content uri.
        val builder = if (this.isLocalFile && (filePath.length > 0)) {
            view.fromSource(PathDocumentSource(filePath))
        } else {
            view.fromSource(ContentDocumentSource(fileUri))
        }
        builder.password(pdfPassword)
        // On the first load the saved page is restored. On a mode toggle the current page is kept,
        // so the position survives the switch.
        builder.defaultPage(if (useInitialPage) savedPage else view.getCurrentPage())
        builder.enableSwipe(true)
        builder.swipeHorizontal(horizontal)
        builder.fitEachPage(true)
        builder.pageFitPolicy(FitPolicy.BOTH)
        builder.nightMode(false)
        // Horizontal mode turns on page snap, fling and auto spacing. Vertical mode turns them
        // off, leaving plain continuous scrolling with a spacing of 4.
        builder.pageSnap(horizontal)
        builder.pageFling(horizontal)
        builder.enableAnnotationRendering(true)
        // Attaches whatever handle initPdfView or onPreviewModeClick created, so it must already
        // exist when this runs.
        builder.scrollHandle(scrollHandle)
        builder.onLoad(LoadCompleteListener(this, view))
        builder.onRender(LoadCompleteListener(this, view))
        builder.onError(LoadErrorListener(this))
        builder.onPageChange(PageEventListener(this))
        builder.autoSpacing(horizontal)
        builder.spacing(4)
        builder.load()
    }

    override fun onFullscreenChanged(z: Boolean) {
        scrollHandle?.setIsFullScreen(z)
    }

    fun toggleFullScreen() {
        // A visible toolbar means the view is entering fullscreen, so the counter is hidden.
        // Leaving fullscreen shows it again.
        val isFullScreen = toolbarView?.visibility == View.VISIBLE
        if (isFullScreen) {
            progressView?.visibility = View.GONE
        } else {
            progressView?.visibility = View.VISIBLE
        }
        // Whatever the mode, the counter stays hidden when the document fits the view or the document has a
        // single page.
        if (pdfView?.let { it.documentFitsView() || getPageCount() == 1 } == true) {
            progressView?.visibility = View.GONE
        }
        setFullscreen(isFullScreen)
        this.scrollHandle?.setIsFullScreen(isFullScreen)
        // FullScreenTask runs 50 ms later, after the visibility changes have been applied.
        handler.postDelayed(FullScreenTask(this, 0), 50L)
    }


    override fun jumpToPage(page: Int) {
        // Converts the 1-based page to the view's 0-based index with animation, so page 3 becomes
        // index 2.
        pdfView?.jumpTo(page - 1, true)
    }

    /**
     * cleanSelection is passed on as useInitialPage, so true restores the saved page.
     */
    fun initPdfView(pdfPassword: String?, cleanSelection: Boolean) {
        try {
            val view = pdfView
            if (view != null) {
                scrollHandle = object : com.lanlevio.document.reader.my.pdf.wps.pdf.scroll.PDFViewerScrollHandle(this@MyPDFViewerActivity) {
                    override fun onScrollStarted() {
                        super.onScrollStarted()
                        if (isImmersive) {
                            progressView?.visibility = View.INVISIBLE
                        }
                    }
                    override fun setPageNum(pageNum: Int) {
                        super.setPageNum(pageNum)
                        val normalizedPage = if (pageNum < 1) {
                            1
                        } else {
                            pageNum
                        }
                        val pageCount = view.getPageCount()
                        progressView?.apply {
                            if (view.documentFitsView()) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                            }
                            text = PageTextFormatter.format(this@MyPDFViewerActivity,normalizedPage, pageCount)
                        }
                        showGuide(normalizedPage)
                    }
                }
                scrollHandle?.setPageNumViewScrollListener(this@MyPDFViewerActivity)
            }
            // Before Android M, a file uri whose path starts with "/file:/" is rebuilt from
            // filePath. The title becomes the text after the last slash, so "/sdcard/a.pdf" shows
            // as "a.pdf".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                fileUri?.let { uri ->
                    if ("file".equals(uri.scheme, true) && (uri.path ?: "").startsWith("/file:/")) {
                        fileUri = Uri.fromFile(File(filePath))
                        titleView?.text = if (filePath.isEmpty()) "" else filePath.substring(filePath.lastIndexOf("/") + 1)
                    }
                }
            }
            if (viewMode == 1) {
                switchPageView?.setImageResource(R.drawable.ic_landscape)
                loadPdf(pdfPassword = pdfPassword, horizontal = true, useInitialPage = cleanSelection)
            } else {
                switchPageView?.setImageResource((R.drawable.ic_verical))
                loadPdf(pdfPassword = pdfPassword, horizontal = false, useInitialPage = cleanSelection)
            }

        } catch (th: Throwable) {
            // Any failure while building the handle or loading is logged, and nothing is shown
            // beyond the loading state.
            ErrorLogger.log(th, "palpf")
        }
    }

    override fun onBackPressed() {
        // In fullscreen the toolbar is hidden, so Back leaves fullscreen instead of closing the
        // activity.
        if (toolbarView?.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            toggleFullScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pdfView?.let {
            // Stores the 0-based current page for filePath before the view is recycled.
            var page = it.getCurrentPage()
            DBDataRepo.getInstance(this).saveRecordPage(filePath, page)
            }
        guideShown = false
        try {
            // The view is recycled last, after its page has been read. A failure here is only
            // logged.
            pdfView?.recycle()
        } catch (t: Throwable) {
            ErrorLogger.log(t, "pdaod")
        }
    }

    // ==================== Base class contract ====================

    override fun getLayoutId(): Int = R.layout.activity_pdf_viewer

    override fun showPdfLayout() {
        super.showPdfLayout()
        pdfView?.visibility = View.VISIBLE
    }

    /**
     * Converts the 0-based index to 1-based, so index 0 reports page 1. With no view this also
     * gives 1.
     */
    override fun getCurrentPageNumber(): Int = (pdfView?.getCurrentPage() ?: 0) + 1

    override fun getPageCount(): Int = pdfView?.getPageCount() ?: 0

    /**
     * Counts as visible when there is no counter view.
     */
    override fun isProgressVisible(): Boolean = (progressView == null) || progressView!!.visibility == View.VISIBLE

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A password panel that is still showing is laid out again for the new configuration. A
        // dismissed one is dropped.
        passwordDialog?.let {
            if (it.isShowing) {
                passwordDialog?.adjustLayout()
            } else {
                passwordDialog = null
            }
        }
        // Re-applies the handle's visibility after the configuration change.
        refreshScrollHandle()
    }

    override fun loadSettings() {
        super.loadSettings()
        // Restores the persisted orientation before initPdfView chooses how to load.
        viewMode = ConfigProvider.getInstance(this).getViewMode()
    }

    fun refreshScrollHandle() {
        // Does nothing for empty or single-page documents. Otherwise DeferredVisibilityRunnable is
        // posted to the handle's queue so it runs after pending layout.
        if (getPageCount() <= 1) return
        scrollHandle?.let {
            it.post(DeferredVisibilityRunnable(this, 1))
        }
    }
}
