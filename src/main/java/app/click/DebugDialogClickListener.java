/*
 * Dispatches clicks by action code across six cases: 0 opens the card-config selection dialog, 1
 * shows the file-list interstitial ad, 2 clears an input dialog's text field, and 3 records a
 * four-star tap on the feedback screen. Code 4 builds and shows a preview dialog with fresh
 * default options, and any other code forwards the clicked view to the viewer's preview-mode
 * handler. Each case casts the stored Object target to the type it needs before using it.
 */
package app.click;

import android.view.View;
import android.widget.EditText;

import ads.FileListInterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import dialogs.BaseDialog;
import dialogs.InputDialog;
import options.PreviewOptions;
import preview.PreviewDialog;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity;

public final class DebugDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DebugDialogClickListener(Object target, int action) {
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
                myPDFDebugAdActivity.showSelectionDialog("Card Config", MyPDFDebugAdActivity.cardLabels, MyPDFDebugAdActivity.cardChecked, MyPDFDebugAdActivity.cardKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                FileListInterstitialAd.companion.getInstance(myPDFDebugEveryoneAdActivity).show(myPDFDebugEveryoneAdActivity);
                return;
            case 2:
                InputDialog inputDialog = (InputDialog) target;
                Intrinsics.checkNotNullParameter(inputDialog, "this$0");
                EditText editText = inputDialog.inputField;
                // When inputField is null the click does nothing.
                if (editText != null) {
                    editText.setText("");
                    return;
                }
                return;
            case 3:
                MyPDFAll2RateFeedbackActivity myPDFAll2RateFeedbackActivity = (MyPDFAll2RateFeedbackActivity) target;
                Intrinsics.checkNotNullParameter(myPDFAll2RateFeedbackActivity, "this$0");
                // The star value 4 is fixed here; DebugMultiActionClickListener sends 3 for its
                // star.
                myPDFAll2RateFeedbackActivity.onStarTapped(4);
                return;
            case 4:
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) target;
                Intrinsics.checkNotNullParameter(myPDFTestDialogActivity, "this$0");
                PreviewOptions previewOptions = new PreviewOptions();
                BaseDialog previewDialog = new PreviewDialog(myPDFTestDialogActivity, previewOptions);
                // setup is called on the new dialog before show, the same order used for the
                // sample dialog in DebugMultiActionClickListener.
                previewDialog.setup();
                previewDialog.show();
                return;
            default:
                ((MyPDFViewerActivity) target).onPreviewModeClick(view);
                return;
        }
    }
}
