/*
 * Handles clicks for several debug and app screens, picking the behaviour by action code. The
 * cases open the banner selection dialog, save the typed splash time, deliver a list dialog's
 * chosen items, record a three-star tap, show a sample dialog, toggle viewer full screen or
 * dismiss a bottom sheet. One case sends the user to the all-files-access settings page while a
 * timer polls for the permission. That case works through the static Checks.timer and
 * Checks.timerTask, replacing any earlier pair before scheduling a new one.
 */
package app.click;

import app.analytics.EventLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ads.AppOpenAdManager;
import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import permission.Checks;
import androidx.appcompat.app.AppCompatDialog;
import dialogs.BaseDialog;
import dialogs.ListSelectDialog;
import dialogs.SampleDialog;
import model.ListItem;
import app.analytics.AppState;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;
import com.lanlevio.document.reader.my.pdf.permisson.PermissionCheckTask;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity;
import com.drojian.pdfscanner.loglib.ErrorLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Action selects the target: 0 MyPDFDebugAdActivity, 1 MyPDFDebugEveryoneAdActivity, 2
 * ListSelectDialog, 3 a FragmentActivity, 4 MyPDFAll2RateFeedbackActivity, 5
 * MyPDFTestDialogActivity, 6 MyPDFViewerActivity, any other value a bottom sheet dialog.
 */
public final class DebugMultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DebugMultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                MyPDFDebugAdActivity myPDFDebugAdActivity = (MyPDFDebugAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
                myPDFDebugAdActivity.showSelectionDialog("Banner Config", MyPDFDebugAdActivity.bannerLabels, MyPDFDebugAdActivity.bannerChecked, MyPDFDebugAdActivity.bannerKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                AdConfig config = AdConfig.companion.getInstance(myPDFDebugEveryoneAdActivity);
                EditText editText = myPDFDebugEveryoneAdActivity.splashLongTimeInput;
                // With no input field, String.valueOf turns the null into the text "null", and
                // that string is what setSplashLongTime receives; nothing here checks that the
                // text is a number.
                String splashLongTime = String.valueOf(editText != null ? editText.getText() : null);
                config.setSplashLongTime(splashLongTime);
                Toast.makeText(myPDFDebugEveryoneAdActivity, "Set Success!", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                ListSelectDialog listSelectDialog = (ListSelectDialog) target;
                Intrinsics.checkNotNullParameter(listSelectDialog, "this$0");
                List<ListItem> items = listSelectDialog.selectedItems;
                // The callback runs only when a selection list exists; the dialog is dismissed
                // either way.
                if (items != null) {
                    listSelectDialog.callback.onItemsSelected(items);
                }
                listSelectDialog.dismiss();
                return;
            case 3:
                androidx.fragment.app.FragmentActivity context = (androidx.fragment.app.FragmentActivity) target;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Below Android 11 (API 30) the click does nothing, since the all-files-access
                // settings actions used below are defined only from that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return;
                }
                EventLogger.SHARED.logEvent("permission_home11", "home11_goset_click");
                // The flag is raised before the settings screen is launched.
                AppState.settingsOpened = true;
                try {
                    Timer timer = Checks.timer;
                    // Any earlier timer and task are cancelled and cleared first, so repeated
                    // clicks leave only one polling task from this path.
                    if (timer != null || Checks.timerTask != null) {
                        if (timer != null) {
                            timer.cancel();
                            Checks.timer = null;
                        }
                        TimerTask timerTask = Checks.timerTask;
                        if (timerTask != null) {
                            timerTask.cancel();
                            Checks.timerTask = null;
                        }
                    }
                    Checks.timer = new Timer();
                    PermissionCheckTask checkTask = new PermissionCheckTask(context);
                    Checks.timerTask = checkTask;
                    Timer newTimer = Checks.timer;
                    if (newTimer != null) {
                        // Fixed-delay schedule: the check first runs after 1000 ms and then every
                        // 500 ms until the timer or task is cancelled.
                        newTimer.schedule(checkTask, 1000L, 500L);
                    }
                } catch (Throwable error) {
                    ErrorLogger.log(error, "rpcspc");
                }
                try {
                    // The first intent targets the app's own package page; if launching it throws,
                    // the general all-files-access screen is tried, and a failure there is only
                    // logged.
                    Uri uri = Uri.parse("package:com.lanlevio.document.reader.my.pdf");
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Throwable settingsError) {
                    settingsError.printStackTrace();
                    try {
                        Intent fallbackIntent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(fallbackIntent);
                    } catch (Throwable fallbackError) {
                        ErrorLogger.log(fallbackError, "apuwrm2 error ");
                    }
                }
                // This runs after both try blocks, so skip is set whether or not a settings screen
                // actually opened.
                AppOpenAdManager.companion.getInstance(context).skip = true;
                return;
            case 4:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) target;
                Intrinsics.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                myPDFAll2RateFeedbackActivity.onStarTapped(3);
                return;
            case 5:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) target;
                Intrinsics.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                // The sample dialog gets null as its second argument and is set up before being
                // shown.
                BaseDialog sampleDialog = new SampleDialog(myPDFTestDialogActivity, null);
                sampleDialog.setup();
                sampleDialog.show();
                return;
            case 6:
                MyPDFViewerActivity myPDFViewerActivity = (MyPDFViewerActivity) target;
                Intrinsics.checkNotNullParameter(myPDFViewerActivity, "this$0");
                myPDFViewerActivity.toggleFullScreen();
                return;
            default:
                // The default case expects a material BottomSheetDialog, held through its
                // AppCompatDialog supertype only to dismiss it.
                AppCompatDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
