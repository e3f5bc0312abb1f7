package tracking

import android.app.Activity
import session.SessionTracker

/** Tells the session tracker which screen is on top, on every resume. */
object Tracker {
    @JvmStatic
    fun onResume(activity: Activity) {
        SessionTracker.track(activity)
    }
}
