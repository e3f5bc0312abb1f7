/*
 * Takes the first row with type 100 out of the file list's data and, when asked, tells the adapter
 * that position was removed. Any error during the search or removal is caught and logged under a
 * short tag, so the caller is never interrupted by it.
 */
package ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.drojian.pdfscanner.loglib.ErrorLogger;

import model.FileItem;

public final class RemoveLoadingItemTask implements Runnable {
    public final boolean notifyAdapter;
    public final FileListMyPDFActivity activity;

    @Override
    public final void run() {
        FileListMyPDFActivity self = this.activity;
        boolean notify = this.notifyAdapter;
        try {
            // Stays -1 when no row has type 100, in which case nothing is removed.
            int loadingIndex = -1;
            int size = self.dataList.size();
            // Stops at the first match, so at most one row is removed per run even if several have
            // type 100.
            for (int i = 0; i < size; i++) {
                if (((FileItem) self.dataList.get(i)).type == 100) {
                    loadingIndex = i;
                    break;
                }
            }
            boolean found = loadingIndex >= 0 && loadingIndex < self.dataList.size();
            if (found) {
                self.dataList.remove(loadingIndex);
                // With notifyAdapter false the list changes without the adapter being told, for a
                // caller that will reload the adapter itself afterwards.
                if (notify) {
                    RecyclerView.Adapter adapter = self.adapter;
                    if (adapter != null) {
                        adapter.notifyItemRemoved(loadingIndex);
                    }
                }
            }
        } catch (Throwable th) {
            ErrorLogger.log(th, "farflb");
        }
    }

    public RemoveLoadingItemTask(FileListMyPDFActivity fileListMyPDFActivity, boolean notifyAdapter) {
        this.activity = fileListMyPDFActivity;
        this.notifyAdapter = notifyAdapter;
    }
}
