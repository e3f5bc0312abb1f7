package popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanlevio.document.reader.my.pdf.R
import styles.DialogStyle

/** Sample of a system (AlertDialog) dialog built once in the given style, then shown on demand. */
class DialogBuilder(private val activity: Activity, private val style: DialogStyle) {
    @JvmField
    var dialog: AlertDialog? = null

    fun setUp() {
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.test_system_dialog_2)
            .setMessage(R.string.sample_system_message)
            .setCancelable(style.cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    fun show() {
        dialog?.show()
    }
}
