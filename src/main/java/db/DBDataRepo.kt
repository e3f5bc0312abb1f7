package db

import android.content.ContentValues
import android.content.Context
import base.AppScoped
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.FileItem

/**
 * The app's records, one per document path, kept in SQLite: bookmark flag and time, last-opened
 * time and last page read. The table is read once into memory; every change is written through.
 */
class DBDataRepo private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, "records.db", null, 1) {

    class Record(
        @JvmField var path: String,
        @JvmField var bookmark: Boolean = false,
        @JvmField var bookmarkTime: Long = 0L,
        @JvmField var lastOpened: Long = 0L,
        @JvmField var page: Int = 0
    )

    private val cache = LinkedHashMap<String, Record>()

    init {
        readableDatabase.query(TABLE, null, null, null, null, null, null).use { c ->
            while (c.moveToNext()) {
                val path = c.getString(c.getColumnIndexOrThrow("path"))
                cache[path] = Record(
                    path,
                    c.getInt(c.getColumnIndexOrThrow("bookmark")) == 1,
                    c.getLong(c.getColumnIndexOrThrow("bookmark_time")),
                    c.getLong(c.getColumnIndexOrThrow("last_opened")),
                    c.getInt(c.getColumnIndexOrThrow("page"))
                )
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (path TEXT PRIMARY KEY, bookmark INTEGER NOT NULL DEFAULT 0, " +
                "bookmark_time INTEGER NOT NULL DEFAULT 0, last_opened INTEGER NOT NULL DEFAULT 0, page INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Every stored record. */
    val records: List<Record>
        @Synchronized get() = ArrayList(cache.values)

    @Synchronized
    fun getRecord(path: String?): Record? = path?.let { cache[it] }

    private fun edit(path: String, change: (Record) -> Unit) {
        val record = cache.getOrPut(path) { Record(path) }
        change(record)
        val values = ContentValues().apply {
            put("path", record.path)
            put("bookmark", if (record.bookmark) 1 else 0)
            put("bookmark_time", record.bookmarkTime)
            put("last_opened", record.lastOpened)
            put("page", record.page)
        }
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Bookmarks the file (keeping the time it already carries) and marks the item. */
    @Synchronized
    fun addBookmark(file: FileItem) {
        val time = if (file.isFavorite && file.favoriteTime > 0L) file.favoriteTime else System.currentTimeMillis()
        file.updateFavorite(true, time)
        edit(file.path) {
            it.bookmark = true
            it.bookmarkTime = time
        }
    }

    @Synchronized
    fun deleteBookmark(file: FileItem) {
        file.updateFavorite(false)
        edit(file.path) {
            it.bookmark = false
            it.bookmarkTime = 0L
        }
    }

    /** Takes the files out of the bookmarks. */
    @Synchronized
    fun removeRecords(files: List<FileItem>) {
        files.forEach { deleteBookmark(it) }
    }

    /** Takes the files out of the recent list (last-opened time 0). */
    @Synchronized
    fun clearRecords(files: List<FileItem>) {
        files.forEach { file ->
            file.lastOpened = 0L
            edit(file.path) { it.lastOpened = 0L }
        }
    }

    @Synchronized
    fun saveRecordPage(path: String, page: Int) {
        edit(path) { it.page = page }
    }

    @Synchronized
    fun saveLastOpened(path: String, time: Long) {
        edit(path) { it.lastOpened = time }
    }

    /** Moves the record of a renamed file to its new path. */
    @Synchronized
    fun renameRecord(oldPath: String, newPath: String) {
        val record = cache.remove(oldPath) ?: return
        writableDatabase.delete(TABLE, "path = ?", arrayOf(oldPath))
        edit(newPath) {
            it.bookmark = record.bookmark
            it.bookmarkTime = record.bookmarkTime
            it.lastOpened = record.lastOpened
            it.page = record.page
        }
    }

    @Synchronized
    fun deleteRecord(path: String) {
        if (cache.remove(path) != null) writableDatabase.delete(TABLE, "path = ?", arrayOf(path))
    }

    /** Copies the stored bookmark and last-opened state onto the item. */
    @Synchronized
    fun applyTo(file: FileItem) {
        val record = cache[file.path]
        file.updateFavorite(record?.bookmark == true, record?.bookmarkTime ?: 0L)
        file.lastOpened = record?.lastOpened ?: 0L
    }

    companion object {
        private const val TABLE = "records"

        private val scoped = AppScoped(::DBDataRepo)

        /** The repo of this application (a new application, as in tests, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): DBDataRepo = scoped.get(context)
    }
}
