package sort

import model.FileItem

/** Bookmarked documents: last bookmarked first. */
object BookmarkSortOrder {
    @JvmField
    val comparator: Comparator<FileItem> = compareByDescending { it.favoriteTime }
}
