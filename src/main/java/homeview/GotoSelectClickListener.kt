package homeview

import android.app.Activity
import android.content.Context
import android.view.View
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity

/** Select icon of the home tab bar: opens the multi-select screen for the current tab. */
class GotoSelectClickListener(val context: Context, val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity as? Activity ?: return
        SelectRecentAndBookmarkFileMyPDFActivity.start(activity, fragment.currentTabType, null)
    }
}
