/*
 * Handles the more-menu actions of a search result. The file-info entry opens a details dialog.
 * onFileAction dispatches on the menu key to share, rename, a bookmark toggle or delete.
 */
package search

import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.main.SearchFragment
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import dialog.DeleteDialog
import dialog.FileInfoDialog
import dialog.MoreInfoDialog
import dialog.RenameDialog
import model.FileItem

/** The more menu of a search result: share, rename, bookmark, delete, details. */
class SearchMoreDialogCallback(
    private val activity: BaseActivity,
    private val fragment: SearchFragment
) : MoreInfoDialog.OnMoreClickListener {

    override fun onFileInfo(file: FileItem) {
        FileInfoDialog.create(activity, file).show()
    }

    override fun onFileAction(key: String, file: FileItem) {
        // Keys are compared as plain strings, and a key matching no branch has no effect.
        when (key) {
            "more_share" -> ProcessFileUtil.shareFiles(
                activity, arrayListOf(file), activity.getString(
                    R.string.all_reader2_share_text_short_1,
                    activity.getString(R.string.all_reader2_app_name), "https://reader.example/sharing"
                )
            )
            "more_rename" -> RenameDialog(activity, 13, file, fragment).apply {
                setup()
                show()
            }
            "more_bookmarks", "more_unbookmarks" -> {
                // The menu reports "more_bookmarks" for both labels: the entry flips the bookmark.
                file.updateFavorite(!file.isFavorite())
                // The fragment is told after the flag has flipped, so it sees the new favorite
                // state. refreshCurrentPage then redraws the visible tab.
                fragment.onFavoriteClick(file)
                fragment.refreshCurrentPage()
            }
            "more_delete" -> DeleteDialog(activity, arrayListOf(file), fragment).apply {
                // Delete is given a one-file list, with the fragment passed as the dialog's
                // listener.
                setup()
                show()
            }
        }
    }
}
