package comparators

import model.FileItem

/**
 * Orders documents by [orderBy] ("file_name", "file_date" or "file_size") in [orderType] order
 * ("asc" ascending, anything else descending).
 */
class FileComparator @JvmOverloads constructor(
    private val orderBy: String = "file_date",
    private val orderType: String = "des"
) : Comparator<FileItem> {

    override fun compare(a: FileItem, b: FileItem): Int {
        val result = when (orderBy) {
            "file_name" -> String.CASE_INSENSITIVE_ORDER.compare(a.name ?: "", b.name ?: "")
            "file_size" -> a.size.compareTo(b.size)
            else -> a.modified.compareTo(b.modified)
        }
        return if (orderType == "asc") result else -result
    }
}
