/*
 * A SelectionDialog that shows the sample title and message strings; okListener() is its only
 * override and returns a new handler on each call.
 */
package dialogs

import android.app.Activity
import android.view.View
import app.click.DebugActionClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog

/** A plain notice; OK closes it (DebugActionClickListener 1). */
class SimpleDialog(activity: Activity) :
    SelectionDialog(activity, true, 0, null, R.string.sample_info_title, R.string.sample_info_message) {

    override fun okListener(): View.OnClickListener = DebugActionClickListener(this, 1)
}
