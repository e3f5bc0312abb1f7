/*
 * A SelectionDialog that shows the sample title and message strings and carries a nullable
 * inputField, which stays null until something assigns it; okListener() supplies the OK handler.
 */
package dialogs

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.click.DebugButtonClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog

/** A text-input notice: OK closes it (DebugButtonClickListener 2); DebugDialogClickListener 2 clears inputField. */
class InputDialog(activity: Activity) :
    SelectionDialog(activity, true, 0, null, R.string.sample_info_title, R.string.sample_info_message) {

    @JvmField
    var inputField: EditText? = null

    override fun okListener(): View.OnClickListener = DebugButtonClickListener(this, 2)
}
