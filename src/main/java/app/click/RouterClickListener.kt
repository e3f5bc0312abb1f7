/*
 * Routes a click to one of five actions chosen by the integer action, casting target to the type
 * each branch needs. A mismatch throws ClassCastException. Every action above 3 reaches the else
 * branch, which expects MyPDFViewerActivity and opens its go-to-page dialog with false.
 */
package app.click

import android.content.Intent
import android.view.View
import app.analytics.EventLogger
import ads.SplashAds
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity

class RouterClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MyPDFDebugAdActivity
                // Passes the activity's static full label, checked and key tables, in that order,
                // under the title "Full Config".
                activity.showSelectionDialog("Full Config", MyPDFDebugAdActivity.fullLabels, MyPDFDebugAdActivity.fullChecked, MyPDFDebugAdActivity.fullKeys)
            }
            1 -> {
                val activity = target as MyPDFDebugEveryoneAdActivity
                SplashAds.factory.getInstance(activity).showAd(activity)
            }
            2 -> {
                val fragment = target as HomeFragment
                // The event is logged before the host check, so it is recorded even when nothing
                // opens.
                EventLogger.SHARED.logEvent("permission_home11", "home11_go_click")
                val activity = fragment.getActivity()
                if (activity is MainMyPDFActivity) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    (fragment.getActivity() as MainMyPDFActivity).startActivityForResult(intent, 101)
                }
            }
            3 -> {
                val activity = target as MyPDFAll2RateFeedbackActivity
                // The tap is treated as a full five-star rating.
                activity.onStarTapped(5)
            }
            else -> {
                val activity = target as MyPDFViewerActivity
                activity.showGotoPageDialog(false)
            }
        }
    }
}
