/*
 * Writes messages to Logcat under the tag "Logger"; the overload that takes a context ignores it.
 */
package log

import android.content.Context
import android.util.Log

/** One debug line per call. */
object Logger {
    @JvmStatic
    fun getInstance(): Logger = this

    fun log(message: String) {
        Log.d("Logger", message)
    }

    fun log(context: Context?, message: String) {
        log(message)
    }
}
