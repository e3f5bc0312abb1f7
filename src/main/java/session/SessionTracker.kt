package session

import android.app.Activity
import java.lang.ref.WeakReference

/** Knows which screen is on top. */
object SessionTracker {
    private var top: WeakReference<Activity>? = null

    fun track(activity: Activity) {
        top = WeakReference(activity)
    }

    fun getTop(): Activity? = top?.get()
}
