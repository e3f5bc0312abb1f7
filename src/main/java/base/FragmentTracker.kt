package base

import android.app.Activity
import androidx.fragment.app.Fragment

/** Remembers which page is on screen, and in which activity. */
object FragmentTracker {
    @JvmField
    var currentPage: String? = null

    @JvmField
    var currentScreen: String? = null

    @JvmStatic
    fun track(fragment: Fragment, activity: Activity) {
        currentPage = fragment.javaClass.simpleName
        currentScreen = activity.javaClass.simpleName
    }
}
