/*
 * Exercises the app's dialogs on a bare AppCompatActivity, using a 2048-byte report.pdf written to
 * external storage. Every dialog gets a callback that appends to the shared heard list, so the
 * asserts check both what a dialog shows and exactly what it reported, in order. Dialogs built
 * through a constructor have setup() called before show(); the more menu and details dialogs come
 * from create factories. Grid rows in the more menu only exist after the test measures and lays
 * out the RecyclerView by hand.
 */
package com.lanlevio.document.reader.my.pdf.files;

import static com.lanlevio.document.reader.my.pdf.files.A3Support.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.BookmarkFileSelectionDialog;
import dialog.DeleteDialog;
import dialog.FileInfoDialog;
import dialog.MoreInfoDialog;
import dialog.RecentFileSelectionDialog;
import dialog.RenameDialog;
import menu.MoreIconResolver;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rename, delete, more, details and removal dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FileDialogsTest {
    AppCompatActivity activity;
    FileItem pdf;
    /**
     * JUnit builds a new test instance per method, so this list starts empty in every test.
     */
    final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Size 2048 and modification time 0 feed the details and rename checks below.
        pdf = FileItem.fromFile(makeFile("Download/report.pdf", 2048, 0L));
    }

    @Test
    public void renameOffersNameWithoutExtensionAndRefusesBadNames() throws Exception {
        // A sibling named taken.pdf makes typing "taken" a clash once the .pdf extension is put
        // back.
        makeFile("Download/taken.pdf", 1, 0L);
        RenameDialog dialog = new RenameDialog(activity, 14, pdf, (file, name) -> heard.add(name));
        dialog.setup();
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_name);
        assertEquals("report", input.getText().toString());
        // A blank name and a clashing name are both refused: neither reaches the callback and the
        // error view becomes visible.
        input.setText(" ");
        dialog.findViewById(R.id.tv_ok).performClick();
        input.setText("taken");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(heard.isEmpty());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_error).getVisibility());
        input.setText("new");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Only the accepted name is reported, with the extension re-added, so "new" arrives as
        // "new.pdf", and acceptance dismisses the dialog.
        assertEquals(Arrays.asList("new.pdf"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteConfirmHandsOverFiles() {
        List<FileItem> files = Arrays.asList(pdf);
        // The method reference hands the callback the list itself, so heard ends with one element
        // equal to files.
        DeleteDialog dialog = new DeleteDialog(activity, files, heard::add);
        dialog.setup();
        dialog.show();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList(files), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreMenuShowsFileAndReportsActions() {
        // The grid entries come from MoreIconResolver.getMenuItems(activity, 1); the test expects
        // four entries with more_share first.
        MoreInfoDialog dialog = MoreInfoDialog.create(activity, 13, MoreIconResolver.getMenuItems(activity, 1), pdf,
                new MoreInfoDialog.OnMoreClickListener() {
                    @Override
                    public void onFileInfo(FileItem file) {
                        heard.add("info " + file.name);
                    }

                    @Override
                    public void onFileAction(String key, FileItem file) {
                        heard.add(key);
                    }
                });
        dialog.show();
        assertEquals("report.pdf", dialog.nameView.getText().toString());
        assertEquals(pdf.path, dialog.pathView.getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.rcv_more);
        // RecyclerView creates child rows only on layout, so without measure and layout
        // getChildAt(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, 1000);
        assertEquals(4, dialog.adapter.getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(Arrays.asList("more_share"), heard);
        // The dialog is shown again so the info row is tapped on a fresh showing; its report lands
        // at index 1 after more_share.
        dialog.show();
        dialog.findViewById(R.id.ll_info).performClick();
        assertEquals("info report.pdf", heard.get(1));
    }

    @Test
    public void detailsShowNameSizeAndPath() {
        FileInfoDialog dialog = FileInfoDialog.create(activity, pdf);
        dialog.show();
        // Label checks use endsWith or contains because the texts may carry a prefix; the size
        // check only needs a 2 somewhere in the formatted size of the 2048-byte file.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_name)).getText().toString().endsWith("report.pdf"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_type)).getText().toString().endsWith("PDF"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_size)).getText().toString().contains("2"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_path)).getText().toString().endsWith(pdf.path));
    }

    @Test
    public void recentAndBookmarkRemovalConfirm() {
        List<FileItem> files = Arrays.asList(pdf);
        // Both removal dialogs report only on OK; the bookmark dialog's cancel closes it without a
        // report, which is why heard ends with exactly recent then marks.
        RecentFileSelectionDialog recent = new RecentFileSelectionDialog(activity, files, list -> heard.add("recent"));
        recent.setup();
        recent.show();
        recent.findViewById(R.id.tv_ok).performClick();
        BookmarkFileSelectionDialog marks = new BookmarkFileSelectionDialog(activity, files, list -> heard.add("marks"));
        marks.setup();
        marks.show();
        marks.findViewById(R.id.tv_cancel).performClick();
        assertFalse(marks.isShowing());
        marks.show();
        marks.findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList("recent", "marks"), heard);
        assertFalse(recent.isShowing());
    }
}
