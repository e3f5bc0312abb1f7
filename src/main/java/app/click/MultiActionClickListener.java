/*
 * Selects one of six click behaviours by the action index fixed at construction, casting the
 * untyped target to the matching type. The behaviours are loading the exit-preview ad, confirming
 * a file deletion, finishing the selection activity, opening a debug dialog and toggling
 * image-viewer fullscreen. Any other index finishes the exit activity.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import ads.ExitPreviewAds;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity;
import com.lanlevio.document.reader.my.pdf.wps.image.MyPDFImageViewerActivity;
import dialog.DeleteDialog;
import exit.ExitActivity;
import model.FileItem;
import popup.DebugDialog;

import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds six different target types. Only the cast at click time checks that the target matches
     * action.
     */
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                ExitPreviewAds.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                DeleteDialog dialog = (DeleteDialog) this.target;
                List<FileItem> files = dialog.files;
                // Either a null file list or a null listener skips the callback, but the dialog
                // closes in every case.
                if (files != null) {
                    DeleteDialog.OnDeleteListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onFileDeleteConfirm(files);
                    }
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                Activity activity = (SelectRecentAndBookmarkFileMyPDFActivity) this.target;
                activity.finish();
                return;
            }
            case 3: {
                MyPDFTestDialogActivity activity = (MyPDFTestDialogActivity) this.target;
                DebugDialog debugDialog = new DebugDialog(activity);
                // setup runs before show, the same order used for every dialog built in these
                // listeners.
                debugDialog.setup();
                debugDialog.show();
                return;
            }
            case 4: {
                BaseViewerActivity viewer = (MyPDFImageViewerActivity) this.target;
                View topBar = viewer.toolbarView;
                // With the toolbar present and visible this passes true to setFullscreen. With it
                // hidden, gone or null it passes false.
                viewer.setFullscreen(topBar != null && topBar.getVisibility() == View.VISIBLE);
                return;
            }
            default: {
                Activity activity = (ExitActivity) this.target;
                activity.finish();
                return;
            }
        }
    }
}
