/*
 * Checks the list screen for one document type, chosen by the es_it extra. The tests cover how the
 * list is filtered and sorted, and the ad row always kept at index 0. They also cover row taps,
 * selection mode, deletion, rename, and bookmarks through the swipe and more menus. open builds
 * the activity and waits for the list to fill. names drops the ad row so tests can compare plain
 * document names. Taps go to the row's inner view inside the swipe-menu frame, since that view
 * carries the listeners. File changes are confirmed on disk, in the screen's list and in the
 * shared index.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import static com.lanlevio.document.reader.my.pdf.pages.ListScreenSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import db.DBDataRepo;
import com.lanlevio.document.reader.my.pdf.R;
import dialog.DeleteDialog;
import dialog.MoreInfoDialog;
import dialog.RenameDialog;
import dialogs.FileNameDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import settings.PrefsHelper;
import state.RefreshFlags;

/** The list of one document type. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    @Before
    public void setUp() throws Exception {
        makeDocuments();
    }

    static FileListMyPDFActivity open(String itemType) {
        Intent intent = new Intent(app(), FileListMyPDFActivity.class).putExtra("es_it", itemType);
        FileListMyPDFActivity activity = Robolectric.buildActivity(FileListMyPDFActivity.class, intent).setup().visible().get();
        // Waits until the list holds more than the ad row, so at least one document has loaded.
        assertTrue(waitFor(() -> activity.dataList.size() > 1));
        return activity;
    }

    /** The row's own view inside the swipe-menu frame; it takes the taps. */
    static View tap(FileListMyPDFActivity activity, int position) {
        ViewGroup frame = row(activity.recyclerView, position).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content);
        // The swipe library wraps each row, and the first child of its content frame is the view
        // that handles taps and long presses.
        return frame.getChildAt(0);
    }

    static List<String> names(FileListMyPDFActivity activity) {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.dataList) {
            // Type 100 marks the ad row. Leaving it out lets tests compare only document names.
            if (item.type != 100) names.add(item.name);
        }
        return names;
    }

    @Test
    public void listsOneTypeUnderTheAdRow() {
        FileListMyPDFActivity pdf = open("pdf_file");
        // Position 0 is always the ad row, so documents start at position 1.
        assertEquals(100, pdf.dataList.get(0).type);
        assertEquals(List.of("report.pdf", "letter.pdf"), names(pdf));
        ViewGroup adSlot = row(pdf.recyclerView, 0).findViewById(R.id.ll_ad);
        // The ad slot has no children here.
        assertEquals(0, adSlot.getChildCount());
        // The all-files list holds four documents, and the word list holds only the .docx.
        assertEquals(4, names(open("all_file")).size());
        assertEquals(List.of("report.docx"), names(open("word_file")));
    }

    @Test
    public void rowTapOpensTheViewerAndTheAdRowIsIgnored() {
        FileListMyPDFActivity activity = open("pdf_file");
        // Tapping the ad row starts nothing, while a document row opens the viewer with that
        // file's path.
        click(tap(activity, 0));
        assertNull(next());
        click(tap(activity, 1));
        Intent viewer = next();
        assertTrue(viewer.getComponent().getClassName().endsWith("MyPDFViewerActivity"));
        assertEquals(new File(dir(), "report.pdf").getAbsolutePath(), viewer.getStringExtra("es_lfp"));
    }

    @Test
    public void sortByNameAscendingIsStoredAndApplied() {
        FileListMyPDFActivity activity = open("all_file");
        click(activity.findViewById(R.id.iv_sort));
        FileNameDialog dialog = (FileNameDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sort_name));
        click(dialog.findViewById(R.id.tv_sort_asc));
        click(dialog.findViewById(R.id.tv_ok));
        // The sort choice is saved as field and direction, separated by a comma, under pi_st.
        assertEquals("file_name,asc", PrefsHelper.getInstance(app()).getString("pi_st", null));
        assertEquals(List.of("letter.pdf", "notes.txt", "report.docx", "report.pdf"), names(activity));
        // After re-sorting the ad row stays first.
        assertEquals(100, activity.dataList.get(0).type);
    }

    @Test
    public void selectModeTicksRowsAndSelectsAll() {
        FileListMyPDFActivity activity = open("pdf_file");
        // A long press enters selection mode and ticks that row without opening anything.
        tap(activity, 1).performLongClick();
        idle();
        assertNull(next());
        assertTrue(activity.selectMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_select_bar).getVisibility());
        assertEquals(List.of("report.pdf"), selectedNames(activity));
        // The select bar shows the ticked count, for example 1 selected after one long press.
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.tv_select_count)).getText().toString());
        click(tap(activity, 1));
        assertTrue(selectedNames(activity).contains("letter.pdf"));
        // Taps and long presses while selecting open nothing (a second long press untoggles).
        tap(activity, 1).performLongClick();
        tap(activity, 1).performLongClick();
        idle();
        assertNull(next());
        click(activity.findViewById(R.id.iv_select_all));
        // From this state the first press of select-all leaves nothing ticked and the second ticks
        // both PDFs, so the control switches between none and all.
        assertEquals(List.of(), selectedNames(activity));
        click(activity.findViewById(R.id.iv_select_all));
        assertEquals(2, selectedNames(activity).size());
        // Back leaves selection mode instead of closing the screen. The choose button then turns
        // the adapter's selection mode on again.
        activity.onBackPressed();
        assertFalse(activity.selectMode);
        click(activity.findViewById(R.id.iv_choose));
        assertTrue(activity.adapter.getSelectionMode());
    }

    static List<String> selectedNames(FileListMyPDFActivity activity) {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.adapter.getSelectedItems()) names.add(item.name);
        return names;
    }

    @Test
    public void deleteTheSelectedFiles() {
        FileListMyPDFActivity activity = open("pdf_file");
        // Position 2 is letter.pdf, the second document after the ad row. Its long press makes it
        // the only selection.
        tap(activity, 2).performLongClick();
        click(activity.findViewById(R.id.ll_delete));
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_ok));
        File letter = new File(dir(), "letter.pdf");
        // Deletion may finish off the main thread, so the test polls for the file to disappear. It
        // then checks that the list and the index no longer hold it.
        assertTrue(waitFor(() -> !letter.exists()));
        assertEquals(List.of("report.pdf"), names(activity));
        assertNull(indexed("letter.pdf"));
    }

    @Test
    public void swipeMenuAsksToDeleteThatRow() {
        FileListMyPDFActivity activity = open("pdf_file");
        View rowView = row(activity.recyclerView, 1);
        ViewGroup menu = rowView.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // The first item in the row's right swipe menu opens the delete dialog for that row's file
        // alone.
        click(menu.getChildAt(0));
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", dialog.files.get(0).name);
    }

    @Test
    public void moreMenuOffersRenameAndDelete() {
        FileListMyPDFActivity activity = open("pdf_file");
        click(row(activity.recyclerView, 1).findViewById(R.id.iv_more));
        MoreInfoDialog more = (MoreInfoDialog) ShadowDialog.getLatestDialog();
        // The more dialog's listener is called directly with the rename action, which shows the
        // rename dialog.
        more.listener.onFileAction("more_rename", more.item);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RenameDialog);
        // The rename is applied through the activity callback, and the new name shows up in the
        // list once the work completes.
        activity.onFileRename(more.item, "renamed.pdf");
        assertTrue(waitFor(() -> names(activity).contains("renamed.pdf")));
        more.listener.onFileAction("more_delete", more.item);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteDialog);
    }

    @Test
    public void starStoresTheBookmark() {
        FileListMyPDFActivity activity = open("pdf_file");
        // Clearing the flag first means the assertion below proves the star tap set it.
        RefreshFlags.needRefreshBookmark = false;
        click(row(activity.recyclerView, 1).findViewById(R.id.ll_favorite));
        FileItem report = activity.dataList.get(1);
        assertTrue(report.isFavorite());
        // The bookmark is saved on the item and in the database record for its path, and the
        // refresh flag is raised.
        assertTrue(DBDataRepo.getInstance(app()).getRecord(report.path).bookmark);
        assertTrue(RefreshFlags.needRefreshBookmark);
    }

    @Test
    public void searchOpensThisTypesTabAndBackCloses() {
        FileListMyPDFActivity activity = open("pdf_file");
        click(activity.findViewById(R.id.iv_search));
        Intent search = next();
        assertEquals(FileSearchMyPDFActivity.class.getName(), search.getComponent().getClassName());
        // From the PDF list, search opens on tab 1.
        assertEquals(1, search.getIntExtra("ei_ft", -1));
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
