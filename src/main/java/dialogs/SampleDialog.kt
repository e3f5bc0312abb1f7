package dialogs

import android.app.Activity
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog

/** Sample of the "file not supported" notice, for the file at path (none in the sample). */
class SampleDialog(activity: Activity, @JvmField val path: String?) :
    SelectionDialog(activity, true, 0, null, R.string.test_unsupport_file, R.string.sample_not_supported_message)
