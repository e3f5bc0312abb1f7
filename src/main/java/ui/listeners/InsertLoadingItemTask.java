package ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;

import model.FileItem;

/**
 * Puts the loading row (type 100) back at the top of the activity's list. Twin of
 * RemoveLoadingItemTask, run as a posted task.
 */
public final class InsertLoadingItemTask implements Runnable {
    public final boolean notifyAdapter;
    public final FileListMyPDFActivity activity;

    @Override
    public final void run() {
        FileItem loadingRow = new FileItem();
        loadingRow.type = 100;
        loadingRow.name = "";
        activity.dataList.add(0, loadingRow);
        if (notifyAdapter) {
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
        }
    }

    public InsertLoadingItemTask(FileListMyPDFActivity fileListMyPDFActivity, boolean notifyAdapter) {
        this.activity = fileListMyPDFActivity;
        this.notifyAdapter = notifyAdapter;
    }
}
