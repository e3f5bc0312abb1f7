/*
 * Dispatches a click to one of five behaviours chosen by the integer action, casting target to
 * whatever type that branch needs. A mismatched target and action throw ClassCastException. Any
 * unknown action reaches the else branch and expects a FileListMyPDFActivity.
 */
package app.click

import android.view.View
import ads.MainInterstitialAd
import dialogs.FileNameDialog
import dialog.SettingsPanel
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity
import com.lanlevio.document.reader.my.pdf.main.loading.FirstLoadingFragment
import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity

class LoadingClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MyPDFDebugEveryoneAdActivity
                MainInterstitialAd.companion.getInstance(activity).showAd(activity)
            }
            1 -> {
                val panel = target as SettingsPanel
                // The flag is toggled first, so refresh redraws the panel with the new visibility.
                panel.passwordVisible = !panel.passwordVisible
                panel.refresh()
            }
            2 -> {
                val dialog = target as FileNameDialog
                // Sets the sort content type to "file_name" and then refreshes, so the list
                // re-sorts by that key.
                dialog.sortContentType = "file_name"
                dialog.refresh()
            }
            3 -> {
                val fragment = target as FirstLoadingFragment
                // Load state 2 retries. Any other state may instead switch the host to its main
                // content.
                if (fragment.loadState == 2) {
                    fragment.retry()
                } else {
                    // A null contentLayout makes the comparison false, so it counts as not visible
                    // and main content is still shown.
                    val visible = (fragment.contentLayout?.visibility == View.VISIBLE) == true
                    if (!visible && fragment.getActivity() is MainMyPDFActivity) {
                        (fragment.getActivity() as MainMyPDFActivity).showMainContent()
                    }
                }
            }
            else -> {
                val activity = target as FileListMyPDFActivity
                // The adapter call is skipped when the adapter is null, but the activity's select
                // mode is updated either way.
                activity.adapter?.setSelectionMode(true, null)
                activity.updateSelectMode(true, true)
            }
        }
    }
}
