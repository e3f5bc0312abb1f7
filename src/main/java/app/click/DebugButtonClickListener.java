/*
 * Dispatches a click by action code to one of four targets. Code 0 opens the reward-video
 * selection dialog on the ad debug activity, using its static labels, checked flags and keys. Code
 * 1 shows the third-party splash ad, code 2 dismisses an input dialog, and any other code finishes
 * the directories activity. The target is stored untyped and cast in the matching case, so each
 * code must be paired with the matching target class.
 */
package app.click;

import android.view.View;

import ads.ThirdPartySplashAds;
import kotlin.jvm.internal.Intrinsics;
import dialogs.InputDialog;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.DirectoriesMyPDFActivity;

public final class DebugButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DebugButtonClickListener(Object target, int action) {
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
                // This title is the same text AdConfigMultiChoiceListener matches to decide that
                // rewardConfig is the field to store.
                myPDFDebugAdActivity.showSelectionDialog("Reward Video Config", MyPDFDebugAdActivity.rewardLabels, MyPDFDebugAdActivity.rewardChecked, MyPDFDebugAdActivity.rewardKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                ThirdPartySplashAds.companion.getInstance(myPDFDebugEveryoneAdActivity).show(myPDFDebugEveryoneAdActivity);
                return;
            case 2:
                InputDialog inputDialog = (InputDialog) target;
                Intrinsics.checkNotNullParameter(inputDialog, "this$0");
                inputDialog.dismiss();
                return;
            default:
                DirectoriesMyPDFActivity directoriesMyPDFActivity = (DirectoriesMyPDFActivity) target;
                Intrinsics.checkNotNullParameter(directoriesMyPDFActivity, "this$0");
                // finish closes the directories screen directly instead of going through back
                // handling.
                directoriesMyPDFActivity.finish();
                return;
        }
    }
}
