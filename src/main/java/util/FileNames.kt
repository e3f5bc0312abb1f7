package util

/** The suffix after the last dot, lower-cased, without the dot ("" when there is none). */
fun getFileExtension(name: String?): String {
    if (name == null) return ""
    val dot = name.lastIndexOf('.')
    return if (dot < 0) "" else name.substring(dot + 1).lowercase()
}

fun <T> containsItem(items: Array<T>, item: T): Boolean = items.contains(item)
