package util

import android.os.Handler
import android.os.Looper

/** A handler on the main looper for work posted from screens. */
object UiHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
