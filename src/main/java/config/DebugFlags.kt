package config

import android.content.Context

/** Debug switches: debug mode (events stay local) and the test suffix of web links. */
object DebugFlags {
    @JvmField
    var isDebug = false

    /** Suffix that marks web links opened from a debug build ("" otherwise). */
    @JvmStatic
    fun getUrlSuffix(context: Context): String = if (isDebug) "?debug=1" else ""
}
