package db

import android.content.Context
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import model.FileItem

/** The bookmarked documents: the bookmark records joined with the index, existing files only. */
object BookmarkRepo {
    @JvmStatic
    fun getBookmarkList(context: Context): List<FileItem> = LoadFileRepo.getInstance(context).loadRecordFiles { it.bookmark }
}
