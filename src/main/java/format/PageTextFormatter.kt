package format

import android.content.Context
import android.os.Build

/**
 * Formats the page counter "n/N" with the digits of the current locale.
 */
object PageTextFormatter {
    fun format(context: Context, page: Int, count: Int): String {
        val configuration = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales.get(0) else configuration.locale
        return String.format(locale, "%d/%d", page, count)
    }
}
