package db

import android.content.Context
import androidx.appcompat.app.b.DBDataRepo
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import model.FileItem
import java.io.File

/** The bookmarked documents: the bookmark records joined with the index, existing files only. */
object BookmarkRepo {
    @JvmStatic
    fun getBookmarkList(context: Context): List<FileItem> {
        val repo = DBDataRepo.getInstance(context)
        val index = LoadFileRepo.getInstance(context)
        val result = ArrayList<FileItem>()
        for (record in repo.records) {
            if (!record.bookmark) continue
            val file = File(record.path)
            if (!file.isFile) continue
            val item = index.load(record.path) ?: FileItem.fromFile(file).also { repo.applyTo(it) }
            result.add(item)
        }
        return result
    }
}
