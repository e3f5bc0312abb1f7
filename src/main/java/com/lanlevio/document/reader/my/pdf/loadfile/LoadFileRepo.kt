package com.lanlevio.document.reader.my.pdf.loadfile

import android.content.Context
import base.AppScoped
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import db.DBDataRepo
import com.drojian.pdfscanner.loglib.ErrorLogger
import config.ConfigProvider
import model.FileItem
import java.io.File

/**
 * The index of the documents on external storage (pdf, word, excel, ppt, txt, images, rtf): a
 * walk of the storage tree, kept in memory, each item carrying its stored record (bookmark,
 * last opened). load(listener) rescans and calls the listener on the main thread when done.
 */
class LoadFileRepo private constructor(private val appContext: Context) {

    interface Listener {
        fun onFileListChanged()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Listener?>()
    private var scanning = false

    @Volatile
    private var files: List<FileItem> = emptyList()

    @Volatile
    private var loaded = false

    /** True once the first scan has finished. */
    fun isLoaded(): Boolean = loaded

    /** Rescans storage; the listener hears of it once the new index is in place. */
    fun load(listener: Listener?) {
        synchronized(pending) {
            pending.add(listener)
            if (scanning) return
            scanning = true
        }
        Thread {
            val start = SystemClock.elapsedRealtime()
            val found = ArrayList<FileItem>()
            try {
                scan(Environment.getExternalStorageDirectory(), found)
            } catch (t: Throwable) {
                ErrorLogger.log(t, "lfrs")
            }
            files = found
            loaded = true
            ConfigProvider.getInstance(appContext).setLastLoadTime(SystemClock.elapsedRealtime() - start)
            val listeners: List<Listener?>
            synchronized(pending) {
                listeners = ArrayList(pending)
                pending.clear()
                scanning = false
            }
            mainHandler.post { listeners.forEach { it?.onFileListChanged() } }
        }.start()
    }

    private fun scan(dir: File, out: MutableList<FileItem>) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                scan(child, out)
            } else if (FileItem.getTypeOfName(child.name) != -1) {
                out.add(FileItem.fromFile(child))
            }
        }
    }

    /** Every indexed document, with its current record. */
    fun getAllFiles(): List<FileItem> {
        val repo = DBDataRepo.getInstance(appContext)
        val current = files
        current.forEach { repo.applyTo(it) }
        return ArrayList(current)
    }

    /** The documents with a last-opened time that still exist, indexed or not. */
    fun loadRecentFiles(): List<FileItem> = loadRecordFiles { it.lastOpened > 0L }

    /** The documents whose record [keep] takes and that still exist, indexed or not, with their records. */
    fun loadRecordFiles(keep: (DBDataRepo.Record) -> Boolean): List<FileItem> {
        val byPath = files.associateBy { it.path }
        val repo = DBDataRepo.getInstance(appContext)
        val result = ArrayList<FileItem>()
        for (record in repo.records) {
            if (!keep(record)) continue
            val file = File(record.path)
            if (!file.isFile) continue
            val item = byPath[record.path] ?: FileItem.fromFile(file)
            repo.applyTo(item)
            result.add(item)
        }
        return result
    }

    /** The indexed document at [path] with its record, or null. */
    fun load(path: String?): FileItem? {
        val item = files.firstOrNull { it.path == path } ?: return null
        DBDataRepo.getInstance(appContext).applyTo(item)
        return item
    }

    /** Takes files out of the index (after a delete). */
    fun remove(removed: Collection<FileItem>) {
        val paths = removed.mapTo(HashSet()) { it.path }
        files = files.filter { it.path !in paths }
    }

    /** Puts a renamed file in the place of its old path. */
    fun replace(oldPath: String, renamed: FileItem) {
        files = files.map { if (it.path == oldPath) renamed else it }
    }

    companion object {
        private val scoped = AppScoped(::LoadFileRepo)

        /** The index of this application (a new application, as in tests, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): LoadFileRepo = scoped.get(context)
    }
}
