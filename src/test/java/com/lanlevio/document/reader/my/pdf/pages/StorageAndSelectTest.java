/*
 * Exercises the folder browser and the multi-select screen for recent files under Robolectric. The
 * fixture is the makeDocuments set plus a "sub" folder holding inner.pdf and a newer archive.zip.
 * browse opens the browser at the documents folder and waits until its file list fills. select
 * makes two PDFs recent by opening them, then builds the selection screen with report.pdf selected
 * in advance. Tests drive taps through click, reach dialogs through ShadowDialog.getLatestDialog
 * and read opened screens through next.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import static com.lanlevio.document.reader.my.pdf.pages.ListScreenSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.StorageDirAdapter;
import com.lanlevio.document.reader.my.pdf.adapter.StorageFileAdapter;
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil;
import dialog.DeleteDialog;
import dialog.RecentFileSelectionDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The folder browser and the recent / bookmark multi-select screen. */
@RunWith(RobolectricTestRunner.class)
public class StorageAndSelectTest {
    @Before
    public void setUp() throws Exception {
        makeDocuments();
        // The folder must exist before inner.pdf is written, since put creates only the documents
        // folder itself.
        new File(dir(), "sub").mkdirs();
        put("sub/inner.pdf", 5_000_000L);
        // At 6,000,000 ms this is the newest of the timed files, and it is a type the browser
        // won't open.
        put("archive.zip", 6_000_000L);
    }

    StorageMyPDFActivity browse() {
        // The folder to show goes in the "es_fp" extra as an absolute path.
        Intent intent = new Intent(app(), StorageMyPDFActivity.class).putExtra("es_fp", dir().getAbsolutePath());
        StorageMyPDFActivity activity = Robolectric.buildActivity(StorageMyPDFActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> !files(activity).getItems().isEmpty()));
        return activity;
    }

    static StorageFileAdapter files(StorageMyPDFActivity activity) {
        return (StorageFileAdapter) ((RecyclerView) activity.findViewById(R.id.rcv_file_list)).getAdapter();
    }

    static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) names.add(item.name);
        return names;
    }

    @Test
    public void folderContentNewestFirst() {
        StorageMyPDFActivity activity = browse();
        List<String> names = names(files(activity).getItems());
        // Newest first puts archive.zip second: the sub folder's modification time is when it was
        // made during setUp, far later than any time set with put.
        assertEquals("archive.zip", names.get(1));
        assertTrue(names.containsAll(List.of("sub", "report.pdf", "notes.txt", "report.docx", "letter.pdf")));
        // The folder entry's size reads 1, matching the one file inside it.
        assertEquals(1L, files(activity).getItems().get(names.indexOf("sub")).size);
    }

    @Test
    public void entriesOpenOrEnterAndThePathLeadsBack() {
        StorageMyPDFActivity activity = browse();
        List<FileItem> items = files(activity).getItems();
        // Tapping the zip shows a dialog instead of opening it.
        activity.onFileClick(items.get(names(items).indexOf("archive.zip")));
        AlertDialog notSupported = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(notSupported);
        activity.onFileClick(items.get(names(items).indexOf("report.pdf")));
        // A PDF opens another screen, which shows up in the started-activity queue.
        assertTrue(waitFor(() -> next() != null));
        activity.onFileClick(items.get(names(items).indexOf("sub")));
        // Entering sub lists only inner.pdf, and the path bar now holds three segments.
        assertTrue(waitFor(() -> names(files(activity).getItems()).equals(List.of("inner.pdf"))));
        StorageDirAdapter path = (StorageDirAdapter) ((RecyclerView) activity.findViewById(R.id.rcv_dir_list)).getAdapter();
        assertEquals(3, path.getPaths().size());
        // Tapping the documents folder in the path bar goes back to it; more than one item means
        // the parent listing is back.
        activity.onDirClick(dir().getAbsolutePath());
        assertTrue(waitFor(() -> files(activity).getItems().size() > 1));
        activity.onFileClick(files(activity).getItems().get(names(files(activity).getItems()).indexOf("sub")));
        // After entering sub again, back returns to the parent with one path segment; a second
        // back finishes the screen.
        activity.onBackPressed();
        assertEquals(1, path.getPaths().size());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchAndClose() {
        StorageMyPDFActivity activity = browse();
        click(activity.findViewById(R.id.iv_search));
        // The search icon opens the search screen with "ei_ft" set to 0.
        assertEquals(0, next().getIntExtra("ei_ft", -1));
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    /** Opens two documents so they are recent, then the selection screen for recent files with the first one. */
    SelectRecentAndBookmarkFileMyPDFActivity select() {
        // A bare host activity serves as the context for opening files and starting the selection
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileItem report = indexed("report.pdf");
        // letter.pdf is opened before report.pdf, so both become recent.
        ProcessFileUtil.openFile(host, indexed("letter.pdf"), 0);
        ProcessFileUtil.openFile(host, report, 0);
        SelectRecentAndBookmarkFileMyPDFActivity.Companion.start(host, 10, report);
        Intent intent = next();
        // Skips the screens that openFile started until the selection screen's intent comes up.
        while (!intent.getComponent().getClassName().equals(SelectRecentAndBookmarkFileMyPDFActivity.class.getName())) {
            intent = next();
        }
        // The file selected in advance travels as a path in "es_dsfmp".
        assertEquals(report.path, intent.getStringExtra("es_dsfmp"));
        ActivityController<SelectRecentAndBookmarkFileMyPDFActivity> c = Robolectric.buildActivity(SelectRecentAndBookmarkFileMyPDFActivity.class, intent).setup();
        // Both opened PDFs are loaded as recent files.
        assertTrue(waitFor(() -> c.get().getFileModels().size() == 2));
        return c.get();
    }

    @Test
    public void preselectedFileCountAndSelectAll() {
        SelectRecentAndBookmarkFileMyPDFActivity activity = select();
        // Only the file passed to start is selected.
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_select_count)).getText().toString());
        // Select-all toggles: the first tap selects both files, and the second clears them.
        click(activity.findViewById(R.id.iv_select_all));
        assertEquals(2, activity.getSelectedCount());
        click(activity.findViewById(R.id.iv_select_all));
        assertEquals(0, activity.getSelectedCount());
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsOnlyTheSelected() {
        SelectRecentAndBookmarkFileMyPDFActivity activity = select();
        click(activity.findViewById(R.id.ll_share));
        // Sharing starts a chooser whose wrapped ACTION_SEND carries only the selected report.pdf
        // as its stream.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("report.pdf"));
    }

    @Test
    public void removeFromRecentClosesWhenEmpty() {
        SelectRecentAndBookmarkFileMyPDFActivity activity = select();
        // After confirming, report.pdf leaves the list and its lastOpened in the index drops to 0;
        // removing the last file closes the screen.
        click(activity.findViewById(R.id.ll_remove));
        click(((RecentFileSelectionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok));
        assertEquals(List.of("letter.pdf"), names(activity.getFileModels()));
        assertEquals(0L, indexed("report.pdf").lastOpened);
        click(activity.findViewById(R.id.iv_select_all));
        click(activity.findViewById(R.id.ll_remove));
        click(((RecentFileSelectionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteTheSelectedFiles() {
        SelectRecentAndBookmarkFileMyPDFActivity activity = select();
        // The confirmed delete removes report.pdf from disk and from the list; deleting the rest
        // finishes the screen, polled because it completes later.
        click(activity.findViewById(R.id.ll_delete));
        click(((DeleteDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok));
        assertTrue(waitFor(() -> !new File(dir(), "report.pdf").exists() && activity.getFileModels().size() == 1));
        click(activity.findViewById(R.id.iv_select_all));
        click(activity.findViewById(R.id.ll_delete));
        click(((DeleteDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ok));
        assertTrue(waitFor(activity::isFinishing));
    }
}
