package popup

import android.app.Activity
import android.view.View
import app.click.SortClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog

/** Sample of the "thanks for rating" dialog; OK closes it (SortClickListener 3). */
class DebugDialog(activity: Activity) :
    SelectionDialog(activity, true, 0, null, R.string.test_thanks_rate_us_dialog, R.string.sample_thanks_rate_message) {

    override fun okListener(): View.OnClickListener = SortClickListener(this, 3)
}
