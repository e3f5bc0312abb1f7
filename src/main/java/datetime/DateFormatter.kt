/*
 * Formats epoch milliseconds with java.text medium styles, as a date alone or as a date with a
 * short time, in the first locale of the context's configuration.
 */
package datetime

import android.content.Context
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Dates for display in the app language. */
object DateFormatter {
    /**
     * Falls back to the default locale when there is no context or no locale.
     */
    private fun locale(context: Context?): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

    @JvmStatic
    fun formatDate(context: Context?, millis: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale(context)).format(Date(millis))

    @JvmStatic
    fun formatTime(context: Context?, millis: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale(context)).format(Date(millis))
}
