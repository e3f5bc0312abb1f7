package common

/**
 * Screen measurements shared by the viewers.
 */
object ScreenUtil {
    /** Status bar height in px, cached after the first lookup; null until then. */
    var statusBarHeight: Int? = null
}
