package popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanlevio.document.reader.my.pdf.R

/** Sample of a plain system prompt: a message and OK. */
class PromptDialog(activity: Activity) {
    @JvmField
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.test_system_dialog)
        .setMessage(R.string.sample_system_message)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    fun show() = dialog.show()
}
