package adconfig

import android.content.Context
import base.AppScoped
import org.json.JSONObject
import settings.PrefsHelper

/**
 * The debug ad store of the ad console pages: custom ad times, the debug and full-screen-loading
 * flags, the ad networks chosen per format and the placement switches (JSON under dps_acjs).
 * Every value is read from and written to the preferences, so each page and the ad layer see the
 * last value saved.
 */
class AdConfig private constructor(ctx: Context) {

    @JvmField
    val context: Context = ctx.applicationContext ?: ctx

    private fun prefs(): PrefsHelper = PrefsHelper.getInstance(context)

    private fun text(key: String): String? = prefs().getString(key, "").takeIf { !it.isNullOrEmpty() }

    private fun number(key: String): Long? =
        prefs().getLong(key, Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }

    fun splashShortTime(): String? = text(KEY_SPLASH_SHORT)
    fun setSplashShortTime(value: String?) = prefs().putString(KEY_SPLASH_SHORT, value ?: "")

    fun splashLongTime(): String? = text(KEY_SPLASH_LONG)
    fun setSplashLongTime(value: String?) = prefs().putString(KEY_SPLASH_LONG, value ?: "")

    fun exitPreviewTime(): String? = text(KEY_EXIT_PREVIEW)
    fun setExitPreviewTime(value: String?) = prefs().putString(KEY_EXIT_PREVIEW, value ?: "")

    fun fullIntervalTime(): String? = text(KEY_FULL_INTERVAL)
    fun setFullIntervalTime(value: String?) = prefs().putString(KEY_FULL_INTERVAL, value ?: "")

    fun loadIntervalTime(): Long? = number(KEY_LOAD_INTERVAL)
    fun setLoadIntervalTime(value: Long) = prefs().putLong(KEY_LOAD_INTERVAL, value)

    fun showIntervalTime(): Long? = number(KEY_SHOW_INTERVAL)
    fun setShowIntervalTime(value: Long) = prefs().putLong(KEY_SHOW_INTERVAL, value)

    /** The custom times above count only while this is on. */
    fun isAppSetTime(): Boolean = prefs().getBoolean(KEY_APP_SET_TIME, false)
    fun setAppSetTime(on: Boolean) = prefs().putBoolean(KEY_APP_SET_TIME, on)

    /** The placement switches of config() count only while this is on. */
    fun isDebugMode(): Boolean = prefs().getBoolean(KEY_DEBUG, false)
    fun setDebugMode(on: Boolean) = prefs().putBoolean(KEY_DEBUG, on)

    fun isFullScreenLoading(): Boolean = prefs().getBoolean(KEY_FULL_SCREEN_LOADING, false)
    fun setFullScreenLoading(on: Boolean) = prefs().putBoolean(KEY_FULL_SCREEN_LOADING, on)

    fun bannerConfigJson(): String = text(KEY_BANNER) ?: "[]"
    fun nativeBannerConfigJson(): String = text(KEY_NATIVE_BANNER) ?: "[]"
    fun cardConfigJson(): String = text(KEY_CARD) ?: "[]"
    fun fullConfigJson(): String = text(KEY_FULL) ?: "[]"
    fun rewardVideoConfigJson(): String = text(KEY_REWARD_VIDEO) ?: "[]"

    /** Saves the network lists of the five formats, e.g. ["a-i-h","a-i-r"] for full. */
    fun saveConfigs(ctx: Context?, full: String, banner: String, nativeBanner: String, card: String, rewardVideo: String) {
        val p = prefs()
        p.putString(KEY_FULL, full)
        p.putString(KEY_BANNER, banner)
        p.putString(KEY_NATIVE_BANNER, nativeBanner)
        p.putString(KEY_CARD, card)
        p.putString(KEY_REWARD_VIDEO, rewardVideo)
    }

    /** The placement switches: every key of PLACEMENTS, 0 (off) where none was saved. */
    fun config(): JSONObject {
        val json = try {
            JSONObject(text(KEY_PLACEMENTS) ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        for (key in PLACEMENTS) {
            if (!json.has(key)) json.put(key, 0)
        }
        return json
    }

    class Holder {
        fun getInstance(ctx: Context): AdConfig = get(ctx)
        fun get(ctx: Context): AdConfig = AdConfig.get(ctx)
    }

    companion object {
        const val KEY_SPLASH_SHORT = "dps_sst"
        const val KEY_SPLASH_LONG = "dps_slt"
        const val KEY_EXIT_PREVIEW = "dps_sept"
        const val KEY_FULL_INTERVAL = "dps_sfit"
        const val KEY_LOAD_INTERVAL = "dpl_alet"
        const val KEY_SHOW_INTERVAL = "dpl_aset"
        const val KEY_APP_SET_TIME = "dpb_uast"
        const val KEY_DEBUG = "dpb_iad"
        const val KEY_FULL_SCREEN_LOADING = "dpb_ifsl"
        const val KEY_BANNER = "dps_abcj"
        const val KEY_NATIVE_BANNER = "dps_anbcj"
        const val KEY_CARD = "dps_accj"
        const val KEY_FULL = "dps_afcj"
        const val KEY_REWARD_VIDEO = "dps_arvcj"
        const val KEY_PLACEMENTS = "dps_acjs"

        /** file list native banner, file list banner, preview top banner, home click full,
         * click file full, splash full, third splash full, third exit preview full, open ad,
         * select language native card, home load file native. */
        @JvmField
        val PLACEMENTS = arrayOf("flnb", "flb", "vtb", "hf", "flf", "sf", "tsf", "tpf", "opa", "cls", "hlnb")

        @JvmField
        val companion = Holder()

        private val scoped = AppScoped(::AdConfig)

        @JvmStatic
        fun get(ctx: Context): AdConfig = scoped.get(ctx)

        @JvmStatic
        fun getInstance(ctx: Context): AdConfig = get(ctx)
    }
}
