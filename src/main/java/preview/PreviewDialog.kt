package preview

import android.app.Activity
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog
import options.PreviewOptions

/** Sample of the request dialog. */
class PreviewDialog(activity: Activity, options: PreviewOptions) :
    SelectionDialog(activity, options.cancelable, 0, null, R.string.test_request, R.string.sample_request_message)
