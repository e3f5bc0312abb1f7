package com.lanlevio.document.reader.my.pdf.process

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import db.DBDataRepo
import androidx.core.content.FileProvider
import com.drojian.pdfscanner.loglib.ErrorLogger
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.utils.FileMimeTypeEnum
import model.FileItem
import state.RefreshFlags
import java.io.File

/**
 * File operations: open a document in the viewer its type calls for, rename, delete (disk, index
 * and records) and share through the FileProvider. Disk work runs off the main thread; every
 * callback runs on the main thread.
 */
object ProcessFileUtil {
    private const val VIEWERS = "com.lanlevio.document.reader.my.pdf.wps."

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The supported document types (pdf, word, excel, ppt, txt, image, rtf). */
    @JvmStatic
    fun isSupportedType(type: Int): Boolean = type in 1..7

    @JvmStatic
    fun isImageType(type: Int): Boolean = type == 6

    /** The viewer screen for a type code. */
    @JvmStatic
    fun viewerClassName(type: Int): String = VIEWERS + when (type) {
        1 -> "pdf.MyPDFViewerActivity"
        6 -> "image.MyPDFImageViewerActivity"
        2, 3, 4, 5, 7 -> "wps.WPSViewerMyPDFActivity"
        else -> "notsupport.MyPDFNotSupportFileActivity"
    }

    /**
     * Opens the document in its viewer as an in-app open; a supported one gets now as its
     * last-opened time. [from] is the caller's list (category or position); the viewer needs only
     * the path.
     */
    @JvmStatic
    fun openFile(activity: Activity, file: FileItem, from: Int) {
        if (isSupportedType(file.type)) {
            val time = System.currentTimeMillis()
            file.lastOpened = time
            DBDataRepo.getInstance(activity).saveLastOpened(file.path, time)
            RefreshFlags.needRefreshRecent = true
        }
        val intent = Intent().setClassName(activity, viewerClassName(file.type))
            .putExtra("es_lfp", file.path)
            .putExtra("eb_ifao", true)
        activity.startActivity(intent)
    }

    /**
     * Renames the file on disk to [newName] (the full name) in its folder; the item, the index and
     * the record follow. An empty name or one already taken fails. cb(true) on success.
     */
    @JvmStatic
    fun renameFile(context: Context, file: FileItem, newName: String, cb: (Boolean) -> Unit) {
        Thread {
            val oldPath = file.path
            val source = File(oldPath)
            val target = File(source.parentFile, newName.trim())
            val renamed = try {
                newName.isNotBlank() && !target.exists() && source.renameTo(target)
            } catch (t: Throwable) {
                ErrorLogger.log(t, "pfurf")
                false
            }
            if (renamed) {
                file.name = target.name
                file.path = target.absolutePath
                file.type = FileItem.getTypeOfName(target.name)
                DBDataRepo.getInstance(context).renameRecord(oldPath, file.path)
                LoadFileRepo.getInstance(context).replace(oldPath, file)
                markChanged()
            }
            mainHandler.post { cb(renamed) }
        }.start()
    }

    /** Deletes the files; cb gets the items that are gone (disk, index and records). */
    @JvmStatic
    fun deleteFiles(context: Context, files: List<FileItem>?, cb: (List<FileItem>) -> Unit) {
        deleteFiles(context, files, {}, cb)
    }

    /** Deletes the files, then calls done; with [finishActivity] the calling screen closes. */
    @JvmStatic
    fun deleteFiles(context: Context, files: List<FileItem>?, finishActivity: Boolean, done: () -> Unit) {
        deleteFiles(context, files, {}) {
            done()
            if (finishActivity && context is Activity) context.finish()
        }
    }

    /**
     * Deletes the files from disk (then onRealFilesDeleted), then takes the deleted ones out of
     * the index and the records (then onAppDataDeleted with those items).
     */
    @JvmStatic
    fun deleteFiles(
        context: Context,
        files: List<FileItem>?,
        onRealFilesDeleted: () -> Unit,
        onAppDataDeleted: (List<FileItem>) -> Unit
    ) {
        val list = ArrayList(files ?: emptyList())
        Thread {
            val deleted = list.filter {
                val file = File(it.path)
                try {
                    !file.exists() || file.delete()
                } catch (t: Throwable) {
                    ErrorLogger.log(t, "pfudf")
                    false
                }
            }
            mainHandler.post(onRealFilesDeleted)
            val repo = DBDataRepo.getInstance(context)
            deleted.forEach { repo.deleteRecord(it.path) }
            LoadFileRepo.getInstance(context).remove(deleted)
            if (deleted.isNotEmpty()) markChanged()
            mainHandler.post { onAppDataDeleted(deleted) }
        }.start()
    }

    private fun markChanged() {
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needRefreshBookmark = true
        RefreshFlags.needReloadFiles = true
        RefreshFlags.searchChanged = true
        state.RefreshState.needRefresh = true
    }

    /** Opens the system share sheet with the files and [text]. */
    @JvmStatic
    fun shareFiles(activity: Activity, files: List<FileItem>, text: String?) {
        val uris = ArrayList<Uri>()
        for (item in files) {
            val file = File(item.path)
            if (!file.isFile) continue
            try {
                uris.add(FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log(e, "pfusf")
            }
        }
        if (uris.isEmpty()) return
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
                .setType(mimeTypeOf(files.first { File(it.path).isFile }.name))
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).setType("*/*")
        }
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** The MIME type of a file name by its suffix (any type when unknown). */
    @JvmStatic
    fun mimeTypeOf(name: String): String {
        val lower = name.lowercase()
        return FileMimeTypeEnum.values().firstOrNull { lower.endsWith(it.nameSuffix) }?.mimeType
            ?: if (lower.endsWith(".jpg")) "image/jpeg" else if (FileItem.getTypeOfName(name) == 6) "image/*" else "*/*"
    }
}
