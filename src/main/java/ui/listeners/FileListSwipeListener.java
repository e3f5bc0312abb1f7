/*
 * Handles a button tap in a row's swipe menu. The menu is always closed first; only a tap from the
 * menu on direction -1 acts, opening a delete dialog for that single row's file, with the activity
 * as both the dialog's context and its third argument.
 */
package ui.listeners;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import dialog.DeleteDialog;
import dialogs.BaseDialog;
import kotlin.collections.CollectionsKt;
import model.FileItem;

public final class FileListSwipeListener implements OnItemMenuClickListener {
    public final FileListMyPDFActivity activity;

    @Override
    public final void onItemClick(SwipeMenuBridge bridge, int position) {
        BaseDialog dialog;
        // Closed before any dialog opens, so the row does not stay swiped open behind the dialog.
        bridge.closeMenu();
        if (bridge.getDirection() == -1) {
            // The file is wrapped in a one-item list because the dialog deletes a list of files.
            dialog = new DeleteDialog(this.activity, CollectionsKt.arrayListOf(new FileItem[]{(FileItem) this.activity.dataList.get(position)}), this.activity);
            dialog.setup();
            dialog.show();
        }
    }

    public FileListSwipeListener(FileListMyPDFActivity fileListMyPDFActivity) {
        this.activity = fileListMyPDFActivity;
    }
}
