/*
 * Implements the PDF library's ScrollHandle as a dark, rounded 8 by 48 dp bar pinned to the top
 * end corner. The PDF view attaches it through setupLayout and removes it through destroyLayout.
 * setPageNum moves it down the view's height in proportion to the page, and a drag turns the
 * finger position back into a page jump. Lifting or cancelling the drag calls the listener set
 * through setPageNumViewScrollListener.
 */
package com.lanlevio.document.reader.my.pdf.wps.pdf.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import controls.ControlsListener

/**
 * The page handle at the end edge of the PDF view: it sits at the position of the current page,
 * and dragging it pages through the document. When the user lets go, the controls listener is asked
 * to hide the controls.
 */
open class PDFViewerScrollHandle(context: Context) : View(context), ScrollHandle {
    var pdfView: PDFView? = null
    var isImmersive: Boolean = false
    private var controlsListener: ControlsListener? = null

    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(Color.DKGRAY)
            cornerRadius = 4 * density
        }
        layoutParams = FrameLayout.LayoutParams((8 * density).toInt(), (48 * density).toInt(), Gravity.END or Gravity.TOP)
    }

    fun setPageNumViewScrollListener(listener: ControlsListener) {
        controlsListener = listener
    }

    fun setIsFullScreen(fullScreen: Boolean) {
        isImmersive = fullScreen
    }

    override fun setupLayout(pdfView: PDFView) {
        this.pdfView = pdfView
        // The parent check keeps a repeated setupLayout from adding the view a second time.
        if (parent == null) pdfView.addView(this)
        visibility = VISIBLE
    }

    override fun destroyLayout() {
        (parent as? PDFView)?.removeView(this)
        pdfView = null
    }

    open fun onScrollStarted() {
        visibility = VISIBLE
    }

    /** Places the handle at the 1-based page. */
    open fun setPageNum(pageNum: Int) {
        val view = pdfView ?: return
        val count = view.getPageCount()
        // With one page or none there is no range to spread over, and count - 1 would be zero, so
        // the handle keeps its position.
        if (count <= 1) return
        // Example: view height 1000 and handle height 96 give a 904 px track; page 5 of 9 gives
        // 904 * 4 / 8 = 452.
        translationY = (view.height - height).coerceAtLeast(0) * (pageNum - 1f) / (count - 1f)
    }

    fun hide() {
        visibility = INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = pdfView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onScrollStarted()
            MotionEvent.ACTION_MOVE -> {
                // The handle top plus the touch y, divided by the view height, gives the fraction;
                // coerceAtLeast(1) avoids dividing by zero before layout.
                val fraction = ((translationY + event.y) / view.height.coerceAtLeast(1)).coerceIn(0f, 1f)
                // Example: fraction 0.5 with 9 pages gives index 4; toInt truncates toward the
                // first page.
                view.jumpTo((fraction * (view.getPageCount() - 1)).toInt(), false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> controlsListener?.onHideRequest()
        }
        // Consuming every event keeps the MOVE and UP events of the drag coming to this view.
        return true
    }
}
