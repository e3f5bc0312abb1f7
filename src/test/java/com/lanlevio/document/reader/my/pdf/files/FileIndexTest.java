/*
 * Tests the storage scan of LoadFileRepo, the FileItem type codes, and the recent and bookmark
 * lists built from DBDataRepo records. setUp writes nine files across several folders: seven with
 * supported extensions, a .zip, and a .pdf inside a dot-folder. The loaded helper starts the
 * asynchronous scan and waits for its completion callback before returning the singleton
 * repository. Records are saved before a lookup so the items the index returns can be checked for
 * merged lastOpened and bookmark data.
 */
package com.lanlevio.document.reader.my.pdf.files;

import static com.lanlevio.document.reader.my.pdf.files.A3Support.*;
import static org.junit.Assert.*;

import db.DBDataRepo;

import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import db.BookmarkRepo;
import model.FileItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sort.BookmarkSortOrder;
import sort.RecentSortOrder;

/** The file index, recent and bookmark lists, type codes. */
@RunWith(RobolectricTestRunner.class)
public class FileIndexTest {
    File pdf;
    File word;

    @Before
    public void setUp() throws Exception {
        // Sizes and times differ (10 bytes at 1000 ms, 20 bytes at 2000 ms) so later asserts can
        // tell the two indexed files apart.
        pdf = makeFile("Download/a.pdf", 10, 1000L);
        word = makeFile("Documents/deep/b.docx", 20, 2000L);
        // The upper-case c.XLSX checks case-insensitive extensions; h.zip and .hidden/i.pdf must
        // both stay out of the index, leaving 7 names.
        makeFile("c.XLSX", 1, 0L);
        makeFile("d.pptx", 1, 0L);
        makeFile("e.txt", 1, 0L);
        makeFile("Pictures/f.png", 1, 0L);
        makeFile("g.rtf", 1, 0L);
        makeFile("h.zip", 1, 0L);
        makeFile(".hidden/i.pdf", 1, 0L);
    }

    /**
     * waitFor pumps the main looper for up to five seconds until the completion callback has fired
     * once, returning false on timeout so the assert fails.
     */
    private LoadFileRepo loaded() {
        LoadFileRepo repo = LoadFileRepo.getInstance(app());
        AtomicInteger calls = new AtomicInteger();
        repo.load(calls::incrementAndGet);
        assertTrue(waitFor(() -> calls.get() == 1));
        return repo;
    }

    @Test
    public void scanFindsSupportedDocumentsWithRecords() {
        DBDataRepo.getInstance(app()).saveLastOpened(pdf.getAbsolutePath(), 5L);
        LoadFileRepo repo = LoadFileRepo.getInstance(app());
        // A repository that has not run load yet reports not loaded.
        assertFalse(repo.isLoaded());
        repo = loaded();
        assertTrue(repo.isLoaded());
        Map<String, Integer> types = new HashMap<>();
        for (FileItem item : repo.getAllFiles()) {
            types.put(item.name, item.type);
        }
        assertEquals(7, types.size());
        // Expected codes by extension: 1 .pdf, 2 .docx, 3 .xlsx, 4 .pptx, 5 .txt, 6 .png, 7 .rtf.
        assertEquals(Integer.valueOf(1), types.get("a.pdf"));
        assertEquals(Integer.valueOf(2), types.get("b.docx"));
        assertEquals(Integer.valueOf(3), types.get("c.XLSX"));
        assertEquals(Integer.valueOf(4), types.get("d.pptx"));
        assertEquals(Integer.valueOf(5), types.get("e.txt"));
        assertEquals(Integer.valueOf(6), types.get("f.png"));
        assertEquals(Integer.valueOf(7), types.get("g.rtf"));
        // Lookup by absolute path carries the record saved at the start, so lastOpened is 5; a
        // path with no file on disk gives null.
        FileItem found = repo.load(pdf.getAbsolutePath());
        assertEquals(10L, found.size);
        assertEquals(5L, found.lastOpened);
        assertNull(repo.load(new File(pdf.getParentFile(), "none.pdf").getAbsolutePath()));
    }

    @Test
    public void typeCodesByName() {
        assertEquals(1, FileItem.getTypeOfName("X.PDF"));
        assertEquals(2, FileItem.getTypeOfName("x.doc"));
        assertEquals(6, FileItem.getTypeOfName("x.jpeg"));
        // An unknown extension gives -1, and so does "pdf" with no dot, which counts as having no
        // extension.
        assertEquals(-1, FileItem.getTypeOfName("x.zip"));
        assertEquals(-1, FileItem.getTypeOfName("pdf"));
        // fromFile on a directory gives size 1 and an unsupported item.
        FileItem folder = FileItem.fromFile(pdf.getParentFile());
        assertEquals(1L, folder.size);
        assertFalse(folder.isSupported());
    }

    @Test
    public void recentFilesNewestFirst() {
        DBDataRepo records = DBDataRepo.getInstance(app());
        records.saveLastOpened(pdf.getAbsolutePath(), 100L);
        records.saveLastOpened(word.getAbsolutePath(), 200L);
        // gone.pdf has the newest time but no file, so it is dropped; RecentSortOrder then puts
        // 200 (b.docx) before 100 (a.pdf).
        records.saveLastOpened(new File(pdf.getParentFile(), "gone.pdf").getAbsolutePath(), 300L);
        List<FileItem> recent = new ArrayList<>(loaded().loadRecentFiles());
        recent.sort(RecentSortOrder.comparator);
        assertEquals(2, recent.size());
        assertEquals("b.docx", recent.get(0).name);
        assertEquals("a.pdf", recent.get(1).name);
    }

    @Test
    public void bookmarksNewestFirstExistingOnly() {
        DBDataRepo records = DBDataRepo.getInstance(app());
        FileItem a = FileItem.fromFile(pdf);
        FileItem b = FileItem.fromFile(word);
        // updateFavorite sets the flag and time before the items are stored; 60 is newer than 50,
        // so b.docx sorts first.
        a.updateFavorite(true, 50L);
        b.updateFavorite(true, 60L);
        records.addBookmark(a);
        records.addBookmark(b);
        File gone = new File(pdf.getParentFile(), "gone.pdf");
        // Constructor order, as sortByNameDateSize shows, is name, path, type, size, date; this
        // bookmark points at a missing file and must be left out of the list.
        records.addBookmark(new FileItem("gone.pdf", gone.getAbsolutePath(), 1, 0L, 0L));
        List<FileItem> marks = new ArrayList<>(BookmarkRepo.getBookmarkList(app()));
        marks.sort(BookmarkSortOrder.comparator);
        assertEquals(2, marks.size());
        assertEquals("b.docx", marks.get(0).name);
        assertTrue(marks.get(1).isFavorite());
    }
}
