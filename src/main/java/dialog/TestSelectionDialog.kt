package dialog

import android.app.Activity
import com.lanlevio.document.reader.my.pdf.R

/** Sample of the notice that the favourite files changed. */
class TestSelectionDialog(activity: Activity) :
    SelectionDialog(activity, true, 0, null, R.string.test_favorite_file_changed, R.string.sample_favorite_changed_message)
