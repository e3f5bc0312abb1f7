/*
 * Maps each key of a Bookmarks row's more menu to its action; rename and delete go through dialogs
 * that get this fragment, details opens the info dialog, and an unknown key does nothing.
 */
package com.lanlevio.document.reader.my.pdf.main

import db.DBDataRepo
import base.BaseActivity
import dialog.DeleteDialog
import dialog.FileInfoDialog
import dialog.MoreInfoDialog
import dialog.RenameDialog
import model.FileItem

/** The more menu of a Bookmarks row: share, rename, remove bookmark, delete, details. */
class BookmarkMoreActionListener(val activity: BaseActivity, val fragment: HomeFragment, val from: Int) :
    MoreInfoDialog.OnMoreClickListener {

    override fun onFileInfo(file: FileItem) {
        FileInfoDialog.create(activity, file).show()
    }

    override fun onFileAction(key: String, file: FileItem) {
        when (key) {
            "more_share" -> RecentMoreActionListener.shareFile(activity, file)
            "more_rename" -> RenameDialog(activity, from, file, fragment).apply {
                setup()
                show()
            }
            "more_unbookmarks" -> {
                // Both the item's flag and its stored bookmark are cleared before the Recent and
                // Bookmark lists are rebuilt, so the rebuild reads the removed state.
                file.updateFavorite(false)
                DBDataRepo.getInstance(activity).deleteBookmark(file)
                HomeFragment.updateRecentAndBookmarkList(fragment)
            }
            "more_delete" -> DeleteDialog(activity, arrayListOf(file), fragment).apply {
                setup()
                show()
            }
        }
    }
}
