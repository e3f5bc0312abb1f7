/*
 * Routes a click to one of four targets by the action code fixed at construction: 0 shows the
 * file-list banner ad for the everyone-ad debug activity, 1 dismisses a simple dialog, 2 runs back
 * navigation on the feedback screen, and any other code asks the test-dialog activity for test
 * dialog 2. The target is held as Object and cast inside each case, so a code paired with the
 * wrong target type fails with ClassCastException when clicked.
 */
package app.click;

import android.view.View;

import ads.FileListBannerAd;
import kotlin.jvm.internal.Intrinsics;
import dialogs.SimpleDialog;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;

public final class DebugActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DebugActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                // A null target passes the cast and is then rejected by the null check, which
                // throws.
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                FileListBannerAd.companion.getInstance(myPDFDebugEveryoneAdActivity).show(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                SimpleDialog simpleDialog = (SimpleDialog) target;
                Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
                simpleDialog.dismiss();
                return;
            case 2:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) target;
                Intrinsics.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                myPDFAll2RateFeedbackActivity.onBackPressed();
                return;
            default:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) target;
                Intrinsics.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                myPDFTestDialogActivity.showTestDialog(2);
                return;
        }
    }
}
