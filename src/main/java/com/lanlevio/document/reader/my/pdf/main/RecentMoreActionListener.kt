/*
 * Maps each key of a Recent row's more menu to its action; the number 10 goes to the rename dialog
 * and to onFavoriteClick, and shareFile here also serves the Bookmarks menu.
 */
package com.lanlevio.document.reader.my.pdf.main

import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import dialog.DeleteDialog
import dialog.FileInfoDialog
import dialog.MoreInfoDialog
import dialog.RecentFileSelectionDialog
import dialog.RenameDialog
import model.FileItem

/** The more menu of a Recent row: share, rename, bookmark, remove from recent, delete, details. */
class RecentMoreActionListener(val activity: BaseActivity, val fragment: HomeFragment) :
    MoreInfoDialog.OnMoreClickListener {

    override fun onFileInfo(file: FileItem) {
        FileInfoDialog.create(activity, file).show()
    }

    override fun onFileAction(key: String, file: FileItem) {
        when (key) {
            "more_share" -> shareFile(activity, file)
            "more_rename" -> RenameDialog(activity, 10, file, fragment).apply {
                setup()
                show()
            }
            "more_bookmarks", "more_unbookmarks" -> {
                // Both bookmark keys flip the item's current flag, so the result depends on that
                // flag and not on which key was tapped; onFavoriteClick then gets the item already
                // holding its new state.
                file.updateFavorite(!file.isFavorite())
                fragment.onFavoriteClick(file, 10)
            }
            "more_remove" -> RecentFileSelectionDialog(activity, arrayListOf(file), fragment).apply {
                setup()
                show()
            }
            "more_delete" -> DeleteDialog(activity, arrayListOf(file), fragment).apply {
                setup()
                show()
            }
        }
    }

    companion object {
        fun shareFile(activity: BaseActivity, file: FileItem) {
            // Shares a one-item list with text built from the app name; if the file is no longer
            // on disk, shareFiles finds no uri and no share sheet opens.
            ProcessFileUtil.shareFiles(
                activity, arrayListOf(file), activity.getString(
                    R.string.all_reader2_share_text,
                    activity.getString(R.string.all_reader2_app_name), "https://share-link.example/sharing"
                )
            )
        }
    }
}
