package homeview

import android.app.Activity
import android.view.View
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import settings.PrefsHelper

/** X on the "open via file manager" tip: hides it for good (pb_hpinl). */
class CloseFileManagerTipListener(val fragment: HomeFragment, val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openFileFromManagerLayout?.visibility = View.GONE
        PrefsHelper.getInstance(activity).putBoolean("pb_hpinl", true)
    }
}
