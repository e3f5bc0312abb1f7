package format

import android.content.Context
import android.text.format.Formatter
import androidx.core.text.BidiFormatter

/** File sizes for display, e.g. "1.20 MB". */
object FileSizeFormatter {
    @JvmStatic
    fun formatSize(context: Context, bytes: Long): String = Formatter.formatFileSize(context, bytes)

    @JvmStatic
    fun format(context: Context, bytes: Long): String = formatSize(context, bytes)

    /** The same text kept in one piece inside right-to-left text. */
    @JvmStatic
    fun formatRtl(context: Context, bytes: Long): String = BidiFormatter.getInstance(true).unicodeWrap(formatSize(context, bytes))
}
