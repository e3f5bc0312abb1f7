/*
 * Handles six click actions chosen by the constructor's index, each casting the untyped target to
 * its own type. The actions are loading the splash ad, closing an info dialog, switching a
 * file-name dialog to ascending order, declining an inquire prompt and showing an unknown-error
 * toast. For any other index, the click flips a viewer between portrait and landscape.
 */
package app.click;

import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.view.View;

import ads.SplashAds;
import app.analytics.EventLogger;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity;
import dialog.InfoDialog;
import dialog.SelectionDialog;
import toast.ToastUtil;
import inquire.InquireDialog;

public final class MiscClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be of the type the matching case casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public MiscClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                SplashAds.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                SelectionDialog dialog = (InfoDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 2: {
                dialogs.FileNameDialog dialog = (dialogs.FileNameDialog) this.target;
                // The order is set before refresh is called, so refresh sees "asc".
                dialog.sortOrderType = "asc";
                dialog.refresh();
                return;
            }
            case 3: {
                InquireDialog dialog = (InquireDialog) this.target;
                // Logs first, then passes the dialog's item to the listener, then dismisses. The
                // listener is not null-checked, so it must be set.
                EventLogger.INSTANCE.logEvent("inquire", "inquire_notreally_click");
                dialog.listener.onDecline(dialog.item);
                dialog.dismiss();
                return;
            }
            case 4: {
                Activity activity = (MyPDFTestDialogActivity) this.target;
                ToastUtil.show(activity, activity.getString(R.string.all_reader2_unknow_error));
                return;
            }
            default: {
                BaseViewerActivity viewer = (BaseViewerActivity) this.target;
                EventLogger logger = EventLogger.INSTANCE;
                // Logged on every tap, even when the orientation turns out to be neither value
                // tested below.
                logger.logViewEvent("preview_horizontal_click_" + logger.fileTypeName(viewer.fileType));
                // Switch between landscape (2) and portrait (1)
                if (viewer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (viewer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    viewer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
            }
        }
    }
}
