/*
 * Draws a mask over the activity with a rounded hole cut around a chosen view, keeps an inflated
 * guide panel just below that hole, and swallows taps landing outside both. setHighLight supplies
 * the view, and onAttachedToWindow builds the panel and wires its OK button. Each onDraw
 * recomputes the hole from the view's current position and moves the panel to follow it. dismiss
 * removes the overlay, resets a BaseActivity's bar colors and then notifies the OnDismissListener.
 */
package com.lanlevio.document.reader.my.pdf.main.loading

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.click.PdfClickRouter
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import com.drojian.pdfscanner.loglib.ErrorLogger

@SuppressLint("ViewConstructor")
class LoadingFileGuideLayout(val activity: Activity) : FrameLayout(activity) {

    var highlightView: View? = null
    var contentView: View? = null
    var dismissListener: OnDismissListener? = null

    var paint = Paint()
    val maskColor = 0xB2000000.toInt()
    var cornerRadius = 0f
    var padding = 0

    init {
        try {
            paint.isAntiAlias = true
            // CLEAR erases pixels instead of painting them, which is how the hole is punched
            // through the mask.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // A software layer gives this view its own bitmap, so the clear removes only the mask
            // drawn here.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            // FrameLayout skips onDraw by default; without this the mask would never be painted.
            setWillNotDraw(false)
            // 33 dp rounded to whole pixels: density 2.0 gives 66.5, truncated to 66.
            cornerRadius = (33 * activity.resources.displayMetrics.density + 0.5).toInt().toFloat()
            padding = context.resources.getDimension(R.dimen.dp_7).toInt()

        } catch (e: Throwable) {
            ErrorLogger.log(e, "lfgli")
        }
    }

    /**
     * Sums each ancestor's hit-rect offset up to the content frame or decor view, then grows the
     * result by padding on every side. A view 10 px into a list that sits 20 px into the content
     * frame, with padding 14, gets left 16. An empty rect comes back when no content frame is
     * found.
     */
    fun getHighlightBounds(view: View): RectF {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return RectF()
        val rectF = RectF()
        var p = view
        val decorView = activity.window.decorView
        val r = Rect()
        val temp = Rect()
        if (p == content) {
            p.getHitRect(r)
        } else {
            while (p != decorView && p != content) {
                p.getHitRect(temp)
                r.left += temp.left
                r.top += temp.top
                p = p.parent as View
            }
            r.right = r.left + view.measuredWidth
            r.bottom = r.top + view.measuredHeight
        }
        rectF.left = (r.left - padding).toFloat()
        rectF.top = (r.top - padding).toFloat()
        rectF.right = (r.right + padding).toFloat()
        rectF.bottom = (r.bottom + padding).toFloat()
        return rectF
    }

    fun updateContentPosition() {
        val highlight = highlightView ?: return
        val contentView = contentView ?: return
        // Adding padding back cancels the growth from getHighlightBounds, giving the view's own
        // top.
        val highlightY = getHighlightBounds(highlight).top + padding
        val highlightHeight = highlight.height
        val y = highlightY + highlightHeight + context.resources.getDimension(R.dimen.dp_24)
        // Whole-pixel comparison means the call from every onDraw only moves the panel when it
        // really shifted.
        if (contentView.y.toInt() != y.toInt()) {
            this.contentView?.apply {
                this.y = y
            }
        }
    }

    fun dismiss() {
        try {
            visibility = GONE
            val p = parent
            (p as? ViewGroup)?.removeView(this@LoadingFileGuideLayout)
            if (activity is BaseActivity) {
                activity.applyStatusBarColor(-1)
                activity.applyNavigationBarColor(-1)
            }
            // The listener runs last, and not at all if an earlier step throws.
            dismissListener?.onDismiss()
        } catch (e: Throwable) {
            ErrorLogger.log(e, "lfgls2")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Clearing first keeps a reattach from stacking a second copy of the guide layout.
            removeAllViews()
            val contentView = LayoutInflater.from(context).inflate(R.layout.layout_guide_loading_file, this, false)
            addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            this.contentView = contentView.findViewById<View>(R.id.ll_content_view)
            if (this.contentView != null) {
                val okButton = this.contentView!!.findViewById<View>(R.id.tv_bt_ok)
                okButton?.setOnClickListener(PdfClickRouter(this, 2))
            }

        } catch (e: Throwable) {
            ErrorLogger.log(e, "lfgloatw")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            canvas.drawColor(maskColor)

            // With no highlight the mask still covers everything, and neither the hole nor the
            // panel move happens.
            val highlight = highlightView ?: return
            val width = highlight.width
            val height = highlight.height
            val highlightRect = getHighlightBounds(highlight)

            canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
            updateContentPosition()

        } catch (e: Throwable) {
            ErrorLogger.log(e, "lfglod")
        }
    }

    // Touches outside the highlighted view and the content area are consumed here
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is hit-tested. Inside the hole or panel, FrameLayout's default handling
        // decides, and if it declines the down event the parent may offer it to views behind the
        // overlay. All other events are consumed.
        return if (event?.action == MotionEvent.ACTION_DOWN) {
            val bounds = highlightView?.let { getHighlightBounds(it) }
            val x = bounds?.let { it.left + padding } ?: 0f
            val y = bounds?.let { it.top + padding } ?: 0f
            val width = highlightView?.width ?: 0
            val height = highlightView?.height ?: 0

            val contentX = contentView?.x ?: 0f
            val contentY = contentView?.y ?: 0f

            val touchX = event.x
            val touchY = event.y

            // x/y place highlightView in this overlay, where the hole is drawn.
            if (touchX >= x && touchX <= (x + width) && touchY >= y && touchY <= (y + height)) {
                super.onTouchEvent(event)
            } else if (touchX >= contentX && touchX <= (contentX + (contentView?.width ?: 0)) && touchY >= contentY && touchY <= (contentY + (contentView?.height ?: 0))) {
                super.onTouchEvent(event)
            } else {
                true
            }
        } else {
            true
        }
    }

    fun setHighLight(highlightView: View) {
        this.highlightView = highlightView
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
