package views

import android.os.SystemClock
import android.view.View

/** Click listener that drops taps coming sooner than the interval after the last accepted one. */
@JvmOverloads
fun View.setThrottledClickListener(interval: Long = ViewClickUtils.DEFAULT_INTERVAL, block: (View) -> Unit) {
    ViewClickUtils.setThrottledClickListener(this, interval, block)
}

object ViewClickUtils {
    const val DEFAULT_INTERVAL = 500L

    @JvmStatic
    fun setThrottledClickListener(view: View, interval: Long, block: (View) -> Unit) {
        var lastClick = -1L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick < 0L || now - lastClick >= interval) {
                lastClick = now
                block(it)
            }
        }
    }
}
