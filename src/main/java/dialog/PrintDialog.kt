package dialog

import android.app.Activity
import android.view.View
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/**
 * In-app print prompt: the print button reports to the listener and closes the dialog.
 */
class PrintDialog(activity: Activity, private val listener: OnPrintListener) : BaseDialog(activity) {
    interface OnPrintListener {
        fun onPrintDone()
    }

    override fun setup() {
        setContentView(R.layout.dialog_print)
        findViewById<View>(R.id.tv_print_ok)?.setOnClickListener {
            listener.onPrintDone()
            dismiss()
        }
        findViewById<View>(R.id.tv_print_cancel)?.setOnClickListener { dismiss() }
    }
}
