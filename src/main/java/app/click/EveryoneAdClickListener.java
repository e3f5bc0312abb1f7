/*
 * Handles two buttons on the everyone-ad debug screen. Action 0 shows the file-list native banner
 * ad. Any other code opens the card-config multi-choice dialog, built from the activity's static
 * names, enabled flags and codes.
 */
package app.click;

import android.view.View;

import ads.FileListNativeBannerAd;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;

public final class EveryoneAdClickListener implements View.OnClickListener {
    public final int action;
    public final MyPDFDebugEveryoneAdActivity activity;

    public EveryoneAdClickListener(MyPDFDebugEveryoneAdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = this.activity;
        // The activity field is already typed, so unlike the Object-typed listeners in this
        // package no cast can fail; only the null check remains.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                FileListNativeBannerAd.companion.getInstance(myPDFDebugEveryoneAdActivity).show(myPDFDebugEveryoneAdActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                myPDFDebugEveryoneAdActivity.showMultiChoiceDialog("Card Config", MyPDFDebugEveryoneAdActivity.cardNames, MyPDFDebugEveryoneAdActivity.cardEnabled, MyPDFDebugEveryoneAdActivity.cardCodes);
                return;
        }
    }
}
