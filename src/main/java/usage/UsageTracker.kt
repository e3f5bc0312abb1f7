package usage

import android.content.Context
import settings.PrefsHelper

/**
 * Counts the documents opened in the viewers. The count lives in the preferences, so every
 * instance sees the same value.
 */
class UsageTracker private constructor(private val context: Context) {
    val openedCount: Int
        get() = PrefsHelper.getInstance(context).getInt(KEY_OPENED, 0)

    fun onDocumentOpened() {
        PrefsHelper.getInstance(context).putInt(KEY_OPENED, openedCount + 1)
    }

    companion object {
        private const val KEY_OPENED = "pi_udoc"

        @JvmStatic
        fun getInstance(context: Context): UsageTracker = UsageTracker(context.applicationContext ?: context)
    }
}
