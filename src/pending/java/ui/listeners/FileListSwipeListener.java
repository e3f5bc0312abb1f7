package ui.listeners;

import androidx.appcompat.app.srvl.SwipeMenuLayout;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;

import collections.Lists;
import dialogs.BaseDialog;
import dialogs.DeleteFileDialog;
import model.FileItem;
import swipemenu.MenuBridge;
import swipemenu.MenuItemClickListener;

public final class FileListSwipeListener implements MenuItemClickListener {
    public final FileListMyPDFActivity activity;

    @Override
    public final void onMenuItemClick(MenuBridge bridge, int position) {
        int requestCodeCareFile = FileListMyPDFActivity.REQUEST_CODE;
        BaseDialog dialog;
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) bridge.menuLayout;
        swipeMenuLayout.e(swipeMenuLayout.g);
        // Only direction -1 acts. It opens a delete dialog over a one-item list holding this row.
        if (bridge.direction == -1) {
            dialog = new DeleteFileDialog(this.activity, Lists.arrayListOf(new FileItem[]{(FileItem) this.activity.dataList.get(position)}), this.activity);
            // setup is called before show, the same order used wherever these dialogs are built.
            dialog.setup();
            dialog.show();
        }
    }

    public FileListSwipeListener(FileListMyPDFActivity fileListMyPDFActivity) {
        this.activity = fileListMyPDFActivity;
    }
}
