/*
 * Tests ProcessFileUtil operations on files written to external storage: opening by type,
 * asynchronous rename and delete with their callbacks, sharing through a content URI, and
 * FileComparator ordering. Kotlin lambda callbacks return Unit.INSTANCE, and the asynchronous ones
 * are awaited with waitFor, which pumps the main looper. Opening a supported file stamps
 * lastOpened in DBDataRepo, while the .zip case leaves no record.
 */
package com.lanlevio.document.reader.my.pdf.files;

import static com.lanlevio.document.reader.my.pdf.files.A3Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import db.DBDataRepo;

import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import comparators.FileComparator;
import kotlin.Unit;
import model.FileItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open, rename, delete, share and sort documents. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {

    /**
     * A fresh activity per call gives each test its own queue of started activities.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void openFileStartsTheViewerOfItsType() throws Exception {
        Activity activity = activity();
        FileItem pdf = FileItem.fromFile(makeFile("a.pdf", 1, 0L));
        // A PDF must target MyPDFViewerActivity, with the path in es_lfp and eb_ifao set to true.
        ProcessFileUtil.openFile(activity, pdf, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity", intent.getComponent().getClassName());
        assertEquals(pdf.path, intent.getStringExtra("es_lfp"));
        assertTrue(intent.getBooleanExtra("eb_ifao", false));
        assertTrue(DBDataRepo.getInstance(app()).getRecord(pdf.path).lastOpened > 0L);

        // getNextStartedActivity removes the intent it returns, so each open is checked right
        // after it is made.
        ProcessFileUtil.openFile(activity, FileItem.fromFile(makeFile("b.png", 1, 0L)), 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("image.MyPDFImageViewerActivity"));
        ProcessFileUtil.openFile(activity, FileItem.fromFile(makeFile("c.docx", 1, 0L)), 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("wps.WPSViewerMyPDFActivity"));
        // A .zip goes to the not-supported screen and, unlike the other types, writes no record.
        FileItem zip = FileItem.fromFile(makeFile("d.zip", 1, 0L));
        ProcessFileUtil.openFile(activity, zip, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("notsupport.MyPDFNotSupportFileActivity"));
        assertNull(DBDataRepo.getInstance(app()).getRecord(zip.path));
    }

    @Test
    public void renameMovesFileAndRecord() throws Exception {
        File old = makeFile("Download/a.pdf", 1, 0L);
        makeFile("Download/taken.pdf", 1, 0L);
        FileItem item = FileItem.fromFile(old);
        // Page 3 saved under the old path has to follow the rename to the new path.
        DBDataRepo.getInstance(app()).saveRecordPage(item.path, 3);
        AtomicReference<Boolean> result = new AtomicReference<>();
        ProcessFileUtil.renameFile(app(), item, "b.pdf", ok -> { result.set(ok); return Unit.INSTANCE; });
        assertTrue(waitFor(() -> result.get() != null));
        assertTrue(result.get());
        assertFalse(old.exists());
        assertEquals("b.pdf", item.name);
        assertTrue(new File(item.path).exists());
        assertEquals(3, DBDataRepo.getInstance(app()).getRecord(item.path).page);

        // Clearing the result makes waitFor wait for the second callback instead of returning at
        // once on the first.
        result.set(null);
        // Renaming onto an existing name reports false and leaves the item's name as b.pdf.
        ProcessFileUtil.renameFile(app(), item, "taken.pdf", ok -> { result.set(ok); return Unit.INSTANCE; });
        assertTrue(waitFor(() -> result.get() != null));
        assertFalse(result.get());
        assertEquals("b.pdf", item.name);
    }

    @Test
    public void deleteRemovesDiskIndexAndRecords() throws Exception {
        File pdf = makeFile("a.pdf", 1, 0L);
        makeFile("b.txt", 1, 0L);
        LoadFileRepo repo = LoadFileRepo.getInstance(app());
        AtomicReference<Boolean> loaded = new AtomicReference<>(false);
        // The index is loaded first because lookup by path only returns items the scan has found.
        repo.load(() -> loaded.set(true));
        assertTrue(waitFor(loaded::get));
        FileItem item = repo.load(pdf.getAbsolutePath());
        DBDataRepo.getInstance(app()).addBookmark(item);
        List<String> order = new ArrayList<>();
        AtomicReference<List<? extends FileItem>> deleted = new AtomicReference<>();
        // The order list shows the disk callback firing before the data callback, which receives
        // the deleted items; afterwards the file, index entry and record are gone and the index
        // holds one file.
        ProcessFileUtil.deleteFiles(app(), Arrays.asList(item),
                () -> { order.add("disk"); return Unit.INSTANCE; },
                list -> { order.add("data"); deleted.set(list); return Unit.INSTANCE; });
        assertTrue(waitFor(() -> deleted.get() != null));
        assertEquals(Arrays.asList("disk", "data"), order);
        assertEquals(1, deleted.get().size());
        assertFalse(pdf.exists());
        assertNull(repo.load(pdf.getAbsolutePath()));
        assertEquals(1, repo.getAllFiles().size());
        assertNull(DBDataRepo.getInstance(app()).getRecord(pdf.getAbsolutePath()));
    }

    @Test
    public void shareGoesThroughFileProvider() throws Exception {
        Activity activity = activity();
        FileItem pdf = FileItem.fromFile(makeFile("a.pdf", 1, 0L));
        // The extra text becomes EXTRA_TEXT; a single PDF goes out as ACTION_SEND with type
        // application/pdf, wrapped in a chooser intent.
        ProcessFileUtil.shareFiles(activity, Arrays.asList(pdf), "promo");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("promo", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanlevio.document.reader.my.pdf.provider", uri.getAuthority());

        FileItem txt = FileItem.fromFile(makeFile("b.txt", 1, 0L));
        // Two files switch to ACTION_SEND_MULTIPLE with both URIs in the EXTRA_STREAM list.
        ProcessFileUtil.shareFiles(activity, Arrays.asList(pdf, txt), "promo");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void sortByNameDateSize() {
        // Arguments are name, path, type, size, date: size descending gives 30, 20, 10 (a, c, b)
        // and date ascending gives 100, 200, 300 (a, c, b).
        FileItem a = new FileItem("b.pdf", "/x/b.pdf", 1, 30L, 100L);
        FileItem b = new FileItem("A.pdf", "/x/A.pdf", 1, 10L, 300L);
        FileItem c = new FileItem("c.pdf", "/x/c.pdf", 1, 20L, 200L);
        List<FileItem> list = new ArrayList<>(Arrays.asList(a, b, c));
        // Name ascending ignores case: A.pdf, then b.pdf, then c.pdf.
        list.sort(new FileComparator("file_name", "asc"));
        assertEquals(Arrays.asList(b, a, c), list);
        list.sort(new FileComparator("file_size", "des"));
        assertEquals(Arrays.asList(a, c, b), list);
        // The no-argument comparator must give b, c, a, which for these values matches both date
        // descending (300, 200, 100) and size ascending (10, 20, 30).
        list.sort(new FileComparator());
        assertEquals(Arrays.asList(b, c, a), list);
        list.sort(new FileComparator("file_date", "asc"));
        assertEquals(Arrays.asList(a, c, b), list);
    }
}
