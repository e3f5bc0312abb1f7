package scan

import android.app.Activity
import android.view.View
import app.click.SortClickRouter
import checks.ResultHolder
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog

/** Sample of the SD-card permission request; OK reports to the callback, then closes (SortClickRouter default). */
class ScanDialog(activity: Activity, @JvmField val callback: ResultHolder) :
    SelectionDialog(activity, true, 0, null, R.string.test_sd_permission, R.string.sample_sd_permission_message) {

    override fun okListener(): View.OnClickListener = SortClickRouter(this, 5)
}
