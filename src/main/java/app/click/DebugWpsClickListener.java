/*
 * Chooses one of four click behaviours from the action index fixed at construction, casting the
 * untyped target to match. Index 0 opens the adaptive-banner multi-choice dialog with the
 * activity's static banner arrays, and 1 confirms an option dialog and closes it. Index 2 handles
 * the permission dialog's allow button, and any other value hides the viewer menu.
 */
package app.click;

import android.view.View;

import app.analytics.AppState;
import app.analytics.EventLogger;
import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity;
import com.lanlevio.document.reader.my.pdf.wps.wps.WPSViewerMyPDFActivity;
import dialog.OptionDialog;
import permission.PermissionDialog;

public final class DebugWpsClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its type must fit the case that action selects, or the click throws ClassCastException.
     */
    public final Object target;

    public DebugWpsClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                activity.showMultiChoiceDialog("Adaptive Banner Config", MyPDFDebugEveryoneAdActivity.bannerNames,
                        MyPDFDebugEveryoneAdActivity.bannerEnabled, MyPDFDebugEveryoneAdActivity.bannerCodes);
                return;
            }
            case 1: {
                OptionDialog dialog = (OptionDialog) this.target;
                // The listener is called with no null check, so it must be set. It runs before the
                // dialog closes.
                dialog.listener.onConfirm();
                dialog.dismiss();
                return;
            }
            case 2: {
                PermissionDialog dialog = (PermissionDialog) this.target;
                EventLogger logger = EventLogger.INSTANCE;
                // The shared flag is set before the event is logged and before onAllow runs, so
                // any later reader sees the click.
                AppState.permissionAllowClicked = true;
                logger.logEvent("permission11", "permission_11_allow_click");
                dialog.listener.onAllow();
                LottieAnimationView animationView = dialog.animationView;
                // The animation is stopped only if the view exists, and always before the dialog
                // is dismissed.
                if (animationView != null) {
                    animationView.cancelAnimation();
                }
                dialog.dismiss();
                return;
            }
            default: {
                WPSViewerMyPDFActivity viewer = (WPSViewerMyPDFActivity) this.target;
                viewer.showMenu(false);
                return;
            }
        }
    }
}
