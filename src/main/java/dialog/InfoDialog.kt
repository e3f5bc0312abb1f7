/*
 * Reuses the sample dialog with a fixed info title and message: cancelable, style 0 and no
 * callback. The OK button is replaced by a click listener built with code 1.
 */
package dialog

import android.app.Activity
import android.view.View
import app.click.MiscClickListener
import com.lanlevio.document.reader.my.pdf.R

/** An information notice; OK closes it (MiscClickListener 1). */
class InfoDialog(activity: Activity) :
    SelectionDialog(activity, true, 0, null, R.string.sample_info_title, R.string.sample_info_message) {

    override fun okListener(): View.OnClickListener = MiscClickListener(this, 1)
}
