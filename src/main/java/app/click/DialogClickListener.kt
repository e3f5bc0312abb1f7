/*
 * A single click listener whose integer action picks one of six behaviours. Each branch first
 * casts target to the type it expects, so a target and action that do not match throw
 * ClassCastException when clicked. Any action other than 0 to 4 falls through to the else branch,
 * which treats target as MyPDFTestDialogActivity.
 */
package app.click

import android.view.View
import android.widget.LinearLayout
import app.analytics.EventLogger
import ads.HomeNativeBannerAd
import config.ConfigProvider
import common.DelayedRunnable
import dialog.BookmarkFileSelectionDialog
import dialog.LoadingDialog
import dialog.MoreInfoDialog
import dialog.RecentFileSelectionDialog
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2FeedbackActivity
import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity

class DialogClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MyPDFDebugEveryoneAdActivity
                HomeNativeBannerAd.companion.getInstance(activity).destroy(activity)
            }
            1 -> {
                val dialog = target as MoreInfoDialog
                // Type 14 logs a preview event keyed by the item's file type name. Any other type
                // logs a file event keyed by the category name of the dialog type.
                if (dialog.type == 14) {
                    val logger = EventLogger.SHARED
                    logger.logPreviewMore("preview_more_info_click_" + logger.fileTypeName(dialog.item.type))
                } else {
                    val logger = EventLogger.SHARED
                    logger.logFileMore("file_more_info_click_" + logger.categoryName(dialog.type))
                }
                // The file info listener runs before dismiss, so it still sees the dialog's item.
                dialog.listener.onFileInfo(dialog.item)
                dialog.dismiss()
            }
            2 -> {
                val fragment = target as HomeFragment
                val activity = fragment.getActivity()
                // A fragment hosted elsewhere, or detached with a null activity, fails this check
                // and the click does nothing.
                if (activity is MainMyPDFActivity) {
                    (fragment.getActivity() as MainMyPDFActivity).showMainContent()
                }
            }
            3 -> {
                val activity = target as MyPDFAll2FeedbackActivity
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as SelectRecentAndBookmarkFileMyPDFActivity
                val adapter = activity.adapter
                // With a null adapter or an empty selection, no dialog opens. List type 10 picks
                // the recent-file dialog; any other value picks the bookmark dialog. The activity
                // is passed both as context and as a third argument.
                if (adapter != null) {
                    val files = adapter.getSelectedFiles()
                    if (files.size > 0) {
                        (if (activity.listType == 10) RecentFileSelectionDialog(activity, files, activity) else BookmarkFileSelectionDialog(activity, files, activity)).apply {
                            setup()
                            show()
                        }
                    }
                }
            }
            else -> {
                val activity = target as MyPDFTestDialogActivity
                val delay = ConfigProvider.companion.getInstance(activity).getDelayMillis()
                val loadingDialog = LoadingDialog()
                // Only a positive configured delay overrides lastLoadTime. Zero or a negative
                // value keeps the dialog's own default.
                if (delay > 0) loadingDialog.lastLoadTime = delay
                activity.loadingDialog = loadingDialog
                // The dialog is stored on the activity before it is shown. Then a DelayedRunnable
                // built with code 0 is posted on the ll_home_loading view to run 2000 ms later.
                loadingDialog.show(activity.getSupportFragmentManager())
                (activity.findCachedView(R.id.ll_home_loading) as LinearLayout).postDelayed(DelayedRunnable(activity, 0), 2000L)
            }
        }
    }
}
