/*
 * Keeps at most one toast tracked in the shared field: each show cancels the previous toast before
 * making the next. Plain toasts show at once. Icon toasts inflate a custom layout, tint its icon
 * with the shared color, and sit above the anchor. They show after a 100 ms delay posted on the
 * main-looper handler. The bookmark helpers only choose the text and icon for the icon toast.
 */
package toast

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanlevio.document.reader.my.pdf.R
import tint.ImageTintUtil

/** Toasts: plain ones, and icon toasts that sit just above an anchor view (banner or toolbar). */
object ToastUtil {
    @JvmField
    var toast: Toast? = null

    @JvmField
    var iconColor: Int = Color.WHITE

    /**
     * If this is set to null, icon toasts are built and stored but never shown, while plain toasts
     * still work.
     */
    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context, text: String) {
        toast?.cancel()
        // The application context keeps the toast from holding on to the calling screen.
        toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** Shows [text] with [icon], [dy] dp above the anchor's height from the bottom. */
    @JvmStatic
    fun showIconToast(context: Context, text: String, icon: Int, anchor: View?, dy: Float) {
        toast?.cancel()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null)
        view.findViewById<AppCompatImageView>(R.id.iv_icon)?.let {
            it.setImageResource(icon)
            // The icon takes iconColor as read at this call, so a color change affects only later
            // toasts.
            ImageTintUtil.setTint(it, ColorStateList.valueOf(iconColor))
        }
        view.findViewById<AppCompatTextView>(R.id.tv_text)?.text = text
        val next = Toast(context.applicationContext)
        @Suppress("DEPRECATION")
        next.view = view
        next.duration = Toast.LENGTH_SHORT
        // The offset from the bottom is the anchor height plus dy converted to px and rounded. For
        // example, a 150 px anchor with dy 16 at density 3 gives 150 + 48 = 198 px; a null anchor
        // counts as 0.
        next.setGravity(Gravity.BOTTOM, 0, (anchor?.height ?: 0) + (context.resources.displayMetrics.density * dy + 0.5f).toInt())
        toast = next
        // A short delay lets the cancelled toast leave first.
        handler?.postDelayed({ next.show() }, 100)
    }

    @JvmStatic
    @JvmOverloads
    fun showBookmarkAdded(context: Context, anchor: View?, dy: Float = 16f) {
        showIconToast(context, context.getString(R.string.all_reader2_bookmarked), R.drawable.ic_favorite, anchor, dy)
    }

    @JvmStatic
    @JvmOverloads
    fun showBookmarkRemoved(context: Context, anchor: View?, dy: Float = 16f) {
        showIconToast(context, context.getString(R.string.all_reader2_unbookmarked), R.drawable.ic_unfavorite, anchor, dy)
    }
}
