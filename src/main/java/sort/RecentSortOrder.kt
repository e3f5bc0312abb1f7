package sort

import model.FileItem

/** Recent documents: last opened first. */
object RecentSortOrder {
    @JvmField
    val comparator: Comparator<FileItem> = compareByDescending { it.lastOpened }
}
