/*
 * Handles a long press on a file row. If the adapter is already in selection mode the row's
 * selected flag is flipped and redrawn; otherwise selection mode is started with this row. In both
 * cases the activity's selection UI is refreshed afterwards.
 */
package ui.listeners;

import android.view.View;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;

import app.ui.AdFileListAdapter;
import model.FileItem;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;

public final class FileListItemClickListener implements OnItemLongClickListener {
    public final FileListMyPDFActivity activity;

    @Override
    public final void onItemLongClick(View view, int position) {
        // Unlike the tap handler, there is no type 100 check here, so a long press on such a row
        // is handled like any other row.
        FileItem fileModel = (FileItem) this.activity.dataList.get(position);
        AdFileListAdapter adAdapter = this.activity.adapter;
        if (adAdapter != null && adAdapter.getSelectionMode()) {
            fileModel.selected = !fileModel.selected;
            if (adAdapter != null) {
                adAdapter.notifyItemChanged(position);
            }
        } else if (adAdapter != null) {
            // Passing the pressed item lets the adapter start selection mode with this row
            // included.
            adAdapter.setSelectionMode(true, fileModel);
        }
        // Runs on every long press, including when the adapter is null.
        this.activity.updateSelectMode(true, true);
    }

    public FileListItemClickListener(FileListMyPDFActivity fileListMyPDFActivity) {
        this.activity = fileListMyPDFActivity;
    }
}
