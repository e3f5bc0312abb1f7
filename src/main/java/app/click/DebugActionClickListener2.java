/*
 * Dispatches one click to one of four unrelated targets. The action index chosen at construction
 * decides how the untyped target is cast and what is called on it. Index 0 loads the main banner
 * ad, and 1 hands a bookmark dialog's files to its listener and closes it. Index 2 reports a
 * one-star tap, and any other index asks the test activity for dialog 3.
 */
package app.click;

import android.view.View;

import ads.MainBannerAd;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import dialog.BookmarkFileSelectionDialog;
import model.FileItem;

import java.util.List;

public final class DebugActionClickListener2 implements View.OnClickListener {
    public final int action;
    /**
     * Must match the type that the action's case casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public DebugActionClickListener2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                MainBannerAd.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                BookmarkFileSelectionDialog dialog = (BookmarkFileSelectionDialog) this.target;
                List<FileItem> files = dialog.files;
                // With no files set, the listener is skipped, but the dialog still closes.
                if (files != null) {
                    dialog.listener.onRecordsRemoved(files);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                MyPDFAll2RateFeedbackActivity activity = (MyPDFAll2RateFeedbackActivity) this.target;
                activity.onStarTapped(1);
                return;
            }
            default: {
                MyPDFTestDialogActivity activity = (MyPDFTestDialogActivity) this.target;
                activity.showTestDialog(3);
                return;
            }
        }
    }
}
