package dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/**
 * The sample dialog of the test-dialog screen: a title, a message and an OK button. With no texts
 * given it is the "fail" sample in one of four styles (the OK button's colour and the message
 * name the style); OK runs the callback, then closes.
 */
open class SelectionDialog @JvmOverloads constructor(
    activity: Activity,
    @JvmField val cancelable: Boolean,
    @JvmField val style: Int,
    @JvmField val action: Callback?,
    private val titleRes: Int = 0,
    private val messageRes: Int = 0
) : BaseDialog(activity) {

    interface Callback {
        fun onAction()
    }

    private val host: Activity = activity

    override fun setup() {
        setContentView(R.layout.dialog_debug_sample)
        setCancelable(cancelable)
        findViewById<TextView>(R.id.tv_title)?.setText(if (titleRes != 0) titleRes else R.string.sample_fail_title)
        findViewById<TextView>(R.id.tv_message)?.text =
            if (messageRes != 0) host.getString(messageRes) else host.getString(R.string.sample_fail_message, style)
        findViewById<TextView>(R.id.tv_ok)?.let {
            it.setTextColor(STYLE_COLORS[Math.floorMod(style, STYLE_COLORS.size)])
            it.setOnClickListener(okListener())
        }
    }

    /** What OK does; the samples whose buttons a click router serves return that router. */
    protected open fun okListener(): View.OnClickListener = View.OnClickListener {
        action?.onAction()
        dismiss()
    }

    companion object {
        private val STYLE_COLORS = intArrayOf(0xFF1E6FD9.toInt(), 0xFFE53935.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(), 0xFF8E24AA.toInt())
    }
}
