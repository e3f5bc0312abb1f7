package util

import util.getFileExtension

/** Short type names for event ids. */
object FileTypeUtil {
    /** The suffix of a lower-case file name, or "none" for a name without one. */
    @JvmStatic
    fun typeName(lowerName: String): String = getFileExtension(lowerName).ifEmpty { "none" }
}
