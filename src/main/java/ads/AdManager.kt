package ads

import android.app.Activity
import adconfig.AdConfig
import app.analytics.AppState

/**
 * The ad timings in effect: the in-app defaults, or the custom times of the debug ad console
 * (AdConfig) while its "app set time" box is ticked and the stored text is a number.
 */
object AdManager {

    const val SPLASH_SHORT_TIME = 3000L
    const val SPLASH_LONG_TIME = 8000L
    const val EXIT_PREVIEW_TIME = 30000L
    const val FULL_INTERVAL_TIME = 30000L

    @JvmStatic
    fun get(): AdManager = this

    private fun custom(read: (AdConfig) -> String?, default: Long): Long {
        val ctx = AppState.appContext ?: return default
        val config = AdConfig.get(ctx)
        if (!config.isAppSetTime()) return default
        return read(config)?.trim()?.toLongOrNull() ?: default
    }

    fun splashShortTime(): Long = custom({ it.splashShortTime() }, SPLASH_SHORT_TIME)

    fun splashLongTime(): Long = custom({ it.splashLongTime() }, SPLASH_LONG_TIME)

    fun exitPreviewTime(): Long = custom({ it.exitPreviewTime() }, EXIT_PREVIEW_TIME)

    fun fullIntervalTime(): Long = custom({ it.fullIntervalTime() }, FULL_INTERVAL_TIME)

    /** Loads the full-screen placements again, so a switch changed on the console takes effect. */
    fun reload(activity: Activity) {
        MainInterstitialAd.getInstance(activity).load(activity)
        FileListInterstitialAd.getInstance(activity).load(activity)
        AppOpenAdManager.getInstance(activity).loadAd()
    }
}
