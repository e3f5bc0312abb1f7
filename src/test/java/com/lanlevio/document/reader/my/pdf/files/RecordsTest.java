/*
 * Checks DBDataRepo against the records table in records.db by reading rows back over a separate
 * read-only SQLite connection. Each assertion thus covers both the repository's view and the
 * stored columns. The row helper selects bookmark, last_opened and page for one path, so column
 * indexes 0, 1 and 2 follow that select order.
 */
package com.lanlevio.document.reader.my.pdf.files;

import static com.lanlevio.document.reader.my.pdf.files.A3Support.*;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.DBDataRepo;

import java.io.File;
import java.util.Collections;

import model.FileItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bookmarks, recent removal and the last page, kept in the SQLite records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static Cursor row(String path) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("records.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT bookmark, last_opened, page FROM records WHERE path = ?", new String[]{path});
        // moveToFirst is false when no row exists for the path, which fails the test here.
        assertTrue(c.moveToFirst());
        return c;
    }

    @Test
    public void bookmarkAddAndDelete() throws Exception {
        File pdf = makeFile("a.pdf", 1, 0L);
        FileItem item = FileItem.fromFile(pdf);
        DBDataRepo repo = DBDataRepo.getInstance(app());
        // addBookmark also flips the FileItem's own favorite flag and stores a positive bookmark
        // time; the bookmark column goes to 1, then back to 0 after deleteBookmark.
        repo.addBookmark(item);
        assertTrue(item.isFavorite());
        assertTrue(repo.getRecord(pdf.getAbsolutePath()).bookmarkTime > 0L);
        assertEquals(1, row(pdf.getAbsolutePath()).getInt(0));
        repo.deleteBookmark(item);
        assertFalse(item.isFavorite());
        assertFalse(repo.getRecord(pdf.getAbsolutePath()).bookmark);
        assertEquals(0, row(pdf.getAbsolutePath()).getInt(0));
    }

    @Test
    public void clearAndRemoveRecordsLeaveTheFile() throws Exception {
        File pdf = makeFile("a.pdf", 1, 0L);
        FileItem item = FileItem.fromFile(pdf);
        DBDataRepo repo = DBDataRepo.getInstance(app());
        repo.saveLastOpened(item.path, 42L);
        repo.addBookmark(item);
        // clearRecords zeroes lastOpened on both the item and its row; removeRecords then clears
        // the bookmark, and neither call deletes the file.
        repo.clearRecords(Collections.singletonList(item));
        assertEquals(0L, item.lastOpened);
        assertEquals(0L, row(item.path).getLong(1));
        repo.removeRecords(Collections.singletonList(item));
        assertFalse(repo.getRecord(item.path).bookmark);
        assertTrue(pdf.exists());
    }

    @Test
    public void lastPageStoredPerPath() {
        DBDataRepo repo = DBDataRepo.getInstance(app());
        // An unseen path has no record; saving a page creates one, and it is the only record in
        // this test's database.
        assertNull(repo.getRecord("/sdcard/x.pdf"));
        repo.saveRecordPage("/sdcard/x.pdf", 7);
        assertEquals(7, repo.getRecord("/sdcard/x.pdf").page);
        assertEquals(7, row("/sdcard/x.pdf").getInt(2));
        assertEquals(1, repo.getRecords().size());
    }
}
