/*
 * Dispatches a click by the constructor's action index, casting the untyped target to that case's
 * type. Index 0 loads the file-list native banner ad, and 1 confirms and closes a confirm dialog.
 * Index 2 opens a delete dialog for the files selected in the recent and bookmark list, and 3
 * closes a debug dialog. Any other index asks the test activity for dialog 1.
 */
package app.click;

import android.view.View;

import ads.FileListNativeBannerAd;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import dialog.ConfirmDialog;
import dialog.DeleteDialog;
import dialog.SelectionDialog;
import model.FileItem;
import popup.DebugDialog;
import app.ui.RecentFileSource;

import java.util.ArrayList;

public final class SortClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be of the type the chosen case casts to, or a ClassCastException is thrown on click.
     */
    public final Object target;

    public SortClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                FileListNativeBannerAd.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                ConfirmDialog.Listener listener = dialog.listener;
                // The dialog closes even when no listener is set.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                SelectRecentAndBookmarkFileMyPDFActivity activity = (SelectRecentAndBookmarkFileMyPDFActivity) this.target;
                RecentFileSource fileSource = activity.adapter;
                // Nothing happens without an adapter or when no file is selected, so the delete
                // dialog never opens with an empty list.
                if (fileSource != null) {
                    ArrayList<FileItem> list = fileSource.getSelectedFiles();
                    if (list.size() > 0) {
                        dialogs.BaseDialog dialog = new DeleteDialog(activity, list, activity);
                        // setup runs before show, and the dialog receives the selected list taken
                        // just above.
                        dialog.setup();
                        dialog.show();
                    }
                }
                return;
            }
            case 3: {
                SelectionDialog dialog = (DebugDialog) this.target;
                dialog.dismiss();
                return;
            }
            default: {
                MyPDFTestDialogActivity activity = (MyPDFTestDialogActivity) this.target;
                // Passes 1, where other listeners ask the same activity for dialogs 3 and 4.
                activity.showTestDialog(1);
                return;
            }
        }
    }
}
