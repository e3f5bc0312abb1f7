/*
 * Handles a tap on a row of the file list. Rows with type 100, the kind RemoveLoadingItemTask
 * takes out, are ignored. In the adapter's selection mode a tap flips the row's selected flag,
 * redraws that row and refreshes the selection state; otherwise the file is opened.
 */
package ui.listeners;

import android.view.View;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import app.ui.AdFileListAdapter;
import model.FileItem;

/**
 * Row taps of the file list. target is the FileListMyPDFActivity.
 */
public final class FileListCallbackHolder implements OnItemClickListener {
    public final Object target;

    public FileListCallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position indexes the activity's dataList directly, so the list and the adapter must
        // hold the same rows in the same order.
        FileListMyPDFActivity self = (FileListMyPDFActivity) this.target;
        Object item = self.dataList.get(i);
        FileItem fileModel = (FileItem) item;
        if (fileModel.type == 100) {
            return;
        }
        AdFileListAdapter adAdapter = self.adapter;
        // A null adapter is treated as not being in selection mode, so the tap opens the file.
        if (adAdapter != null && adAdapter.getSelectionMode()) {
            FileItem fileModel2 = fileModel;
            fileModel2.selected = !fileModel2.selected;
            if (adAdapter != null) {
                adAdapter.notifyItemChanged(i);
            }
            // Called after each toggle so that anything that depends on the selected rows can be
            // refreshed.
            self.updateSelection(true, true);
        } else {
            self.openFile(fileModel);
        }
    }
}
