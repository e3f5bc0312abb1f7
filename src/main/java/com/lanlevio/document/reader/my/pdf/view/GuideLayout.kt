/*
 * Draws a translucent dark layer over its whole area and clears a padded hole at the target view's
 * on-screen position, in the chosen shape, with a centred hint text on top. It is taken down
 * through hide() or by being detached with its screen. Both paths go through finish(), which runs
 * onHide at most once.
 */
package com.lanlevio.document.reader.my.pdf.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.click.ToolbarClickListener

/**
 * A coach mark: dims the screen except a cut-out around the target view and shows a hint; a tap
 * anywhere (ToolbarClickListener) hides it.
 */
class GuideLayout(context: Context) : FrameLayout(context) {
    enum class Shape { RECTANGLE, ROUND_RECTANGLE, CIRCLE }

    var targetView: View? = null
    var shape: Shape = Shape.RECTANGLE
    var onHide: (() -> Unit)? = null
    val hintView = TextView(context)
    private val dimPaint = Paint().apply { color = 0xB3000000.toInt() }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // FrameLayout skips onDraw by default, so without this no dim layer or cut-out would ever
        // be drawn.
        setWillNotDraw(false)
        // A software layer makes the view draw into its own bitmap, so the CLEAR paint erases only
        // the dim layer drawn just before it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        hintView.setTextColor(Color.WHITE)
        hintView.textSize = 16f
        hintView.gravity = Gravity.CENTER
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener(ToolbarClickListener(this, 4))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        val target = targetView ?: return
        val own = IntArray(2)
        val other = IntArray(2)
        getLocationInWindow(own)
        // Both window positions are subtracted to get the target's place in this view's
        // coordinates; for example, own x 0, target x 100 and density 2 give a pad of 8 px and a
        // left edge of 92.
        target.getLocationInWindow(other)
        val pad = 4 * resources.displayMetrics.density
        val rect = RectF(
            other[0] - own[0] - pad, other[1] - own[1] - pad,
            other[0] - own[0] + target.width + pad, other[1] - own[1] + target.height + pad
        )
        when (shape) {
            Shape.RECTANGLE -> canvas.drawRect(rect, clearPaint)
            // A corner radius of half the height gives fully rounded ends.
            Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, clearPaint)
            // The radius is half the longer side: a 40 by 100 rect gives radius 50, which spans
            // the long side but leaves the corners outside.
            Shape.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2, clearPaint)
        }
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
        finish()
    }

    /** A guide that goes with its screen counts as closed too. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        finish()
    }

    private fun finish() {
        // onHide is cleared before it runs because hide() removes the view, which triggers
        // onDetachedFromWindow and a second finish(); the null check makes that second call do
        // nothing.
        val done = onHide ?: return
        onHide = null
        done()
    }
}
