/*
 * Maps the constructor's action index to one call on the untyped target. Index 0 shows the main
 * interstitial ad, 1 closes a recent-file selection dialog, 2 reports a two-star tap and 3 calls
 * the splash screen's start handler. Any other value asks the test activity for dialog 4.
 */
package app.click;

import android.view.View;

import ads.MainInterstitialAd;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;
import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import dialog.RecentFileSelectionDialog;
import dialog.SelectionDialog;

public final class DebugRouteClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must suit the case chosen by action, or the cast throws ClassCastException
     * when the view is clicked.
     */
    public final Object target;

    public DebugRouteClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                MainInterstitialAd.Companion.getInstance(activity).showAd(activity);
                return;
            }
            case 1: {
                // The target is cast to the concrete dialog but used only through
                // BaseDialog's dismiss.
                dialogs.BaseDialog dialog = (RecentFileSelectionDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 2: {
                MyPDFAll2RateFeedbackActivity activity = (MyPDFAll2RateFeedbackActivity) this.target;
                // Passes 2, where DebugActionClickListener2 passes 1 to the same activity. Each
                // listener instance therefore stands for one star value.
                activity.onStarTapped(2);
                return;
            }
            case 3: {
                SplashScreenMyPDF activity = (SplashScreenMyPDF) this.target;
                activity.onStartClick();
                return;
            }
            default: {
                MyPDFTestDialogActivity activity = (MyPDFTestDialogActivity) this.target;
                activity.showTestDialog(4);
                return;
            }
        }
    }
}
