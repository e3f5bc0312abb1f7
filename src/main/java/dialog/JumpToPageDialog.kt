package dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.click.DebugNavClickListener
import app.click.SearchClickListener
import app.click.ToolbarClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/**
 * Go to page: a page field with a clear button, OK and cancel. OK (ToolbarClickListener 1) jumps,
 * or keeps the dialog open with a message when the page is past the end.
 */
class JumpToPageDialog(
    @JvmField val host: Activity,
    private val currentPage: Int,
    @JvmField var pageCount: Int,
    @JvmField val listener: PageJumpListener
) : BaseDialog(host) {
    interface PageJumpListener {
        fun onPageSelected(pageNumber: Int)

        fun onPageJumpError()
    }

    @JvmField
    var pageInput: EditText? = null

    /** The message row shown for a page past the end. */
    @JvmField
    var contentView: View? = null

    @JvmField
    var resultText: TextView? = null

    /** True: the message names the page count; false: a plain failure text; null: no message. */
    @JvmField
    var isValid: Boolean? = null

    override fun setup() {
        setContentView(R.layout.dialog_jump_to_page)
        pageInput = findViewById(R.id.et_page)
        contentView = findViewById(R.id.ll_page_error)
        resultText = findViewById(R.id.tv_page_error)
        pageInput?.hint = currentPage.toString()
        findViewById<View>(R.id.tv_page_ok)?.setOnClickListener(ToolbarClickListener(this, 1))
        findViewById<View>(R.id.iv_page_clear)?.setOnClickListener(SearchClickListener(this, 1))
        findViewById<View>(R.id.tv_page_cancel)?.setOnClickListener(DebugNavClickListener(this, 1))
    }

    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    fun updateStyle(valid: Boolean) {
        isValid = valid
    }

    override fun show() {
        pageInput?.setText("")
        contentView?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_page_range)?.text = host.getString(R.string.jump_to_page_range, pageCount)
        super.show()
    }
}
