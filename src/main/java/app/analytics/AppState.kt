/*
 * Mutable process-wide fields that screens, ads and analytics read and write directly. Each field
 * starts at its declared value.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Process-wide state shared by the screens, the ads and the event logger. */
object AppState {
    /**
     * A Context is held statically for the whole process, hence the lint suppression. While it is
     * null, AdManager falls back to its default ad times.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var appContext: Context? = null

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmField
    var analyticsEnabled = true

    @JvmField
    var isNewUser = false

    @JvmField
    var isFirstSession = false

    @JvmField
    var fileOpenLogged = false

    @JvmField
    var inAdFlow = false

    @JvmField
    var languageSelected = false

    @JvmField
    var settingsOpened = false

    @JvmField
    var permissionAllowClicked = false

    @JvmField
    var skipPermissionRefresh = false

    @JvmField
    var isColdStart = true
}
