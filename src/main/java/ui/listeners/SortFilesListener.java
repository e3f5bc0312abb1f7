package ui.listeners;

import android.view.ViewGroup;

import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.drojian.pdfscanner.loglib.ErrorLogger;

import java.util.ArrayList;

import app.ui.AdFileListAdapter;
import comparators.FileComparator;
import config.ConfigProvider;
import dialogs.SortDialog;
import kotlin.collections.CollectionsKt;
import model.FileItem;

/**
 * Re-sorts the file list when the sort setting changes. It queues removal of the type 100 row,
 * sorts a copy of the data by the sort settings, passes it through the activity's prepareList,
 * queues re-insertion of that row, and hands the result to the adapter. Both queued tasks are
 * posted to the recycler view, so they run later on its thread rather than inside this method. The
 * two activity fields may be the same object; listener only supplies the context for reading the
 * settings.
 */
public final class SortFilesListener implements SortDialog.Listener {
    public final FileListMyPDFActivity activity;
    public final FileListMyPDFActivity listener;

    @Override
    public void onSortChanged() {
        FileListMyPDFActivity fileListMyPDFActivity = this.activity;
        ViewGroup viewGroup = fileListMyPDFActivity.recyclerView;
        if (viewGroup != null) {
            // Posted with notify false because the adapter is reloaded with the whole list below.
            viewGroup.post(new RemoveLoadingItemTask(fileListMyPDFActivity, false));
        }
        FileListMyPDFActivity fileListMyPDFActivity2 = this.activity;
        ArrayList<FileItem> dataList = fileListMyPDFActivity2.dataList;
        ConfigProvider.Companion companion = ConfigProvider.Companion;
        // The sort field and direction are read from stored settings each time, so they reflect
        // the value the sort dialog just saved.
        String orderBy = companion.getInstance(this.listener).getSortContentType();
        String orderType = companion.getInstance(this.listener).getSortOrderType();
        // Sorting a copy means a failing comparator cannot leave the activity's own list half
        // sorted; the copy, in whatever order it ended up, is still used.
        ArrayList<FileItem> sortedList = new ArrayList<>(dataList);
        try {
            CollectionsKt.sortWith(sortedList, new FileComparator(orderBy, orderType));
        } catch (Throwable th) {
            ErrorLogger.log(th, "fmusl");
        }
        fileListMyPDFActivity2.dataList = sortedList;
        FileListMyPDFActivity fileListMyPDFActivity3 = this.activity;
        // Runs on the sorted list, and its result replaces dataList before the adapter receives
        // it.
        fileListMyPDFActivity3.dataList = FileListMyPDFActivity.prepareList(fileListMyPDFActivity3, fileListMyPDFActivity3.dataList);
        FileListMyPDFActivity fileListMyPDFActivity4 = this.activity;
        ViewGroup viewGroup2 = fileListMyPDFActivity4.recyclerView;
        if (viewGroup2 != null) {
            // Queued after the removal task, so on the same queue the row is removed before it is
            // inserted again.
            viewGroup2.post(new InsertLoadingItemTask(fileListMyPDFActivity4, false));
        }
        FileListMyPDFActivity fileListMyPDFActivity5 = this.activity;
        AdFileListAdapter adAdapter = fileListMyPDFActivity5.adapter;
        if (adAdapter != null) {
            adAdapter.setDataList(fileListMyPDFActivity5.dataList);
        }
    }

    public SortFilesListener(FileListMyPDFActivity fileListMyPDFActivity, FileListMyPDFActivity fileListMyPDFActivity2) {
        this.activity = fileListMyPDFActivity;
        this.listener = fileListMyPDFActivity2;
    }
}
