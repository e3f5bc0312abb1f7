package utils

import android.app.Activity
import android.content.Context
import com.drojian.pdfscanner.baselib.data.LanCode
import rate.RateManager
import settings.PrefsHelper
import java.util.Locale

/**
 * The app language: the user's choice stored under "ps_lan" (none = follow the system), and the
 * locale applied to a context's resources.
 */
object LanguageUtils {
    private const val KEY = "ps_lan"

    /** True while the user has not chosen a language, so the system language is used. */
    @JvmStatic
    fun isDefault(context: Context): Boolean = PrefsHelper.getInstance(context).getString(KEY, null) == null

    /** The chosen language, or the system language when none is chosen (English if unsupported). */
    @JvmStatic
    fun getLanguage(context: Context): LanCode {
        val saved = PrefsHelper.getInstance(context).getString(KEY, null)
        LanCode.values().firstOrNull { it.name == saved }?.let { return it }
        return fromLocale(Locale.getDefault())
    }

    private fun fromLocale(locale: Locale): LanCode {
        val lan = locale.language
        return when {
            lan == "zh" -> if (locale.country == "CN" || locale.script == "Hans") LanCode.ZH_CN else LanCode.ZH_TW
            lan == "pt" -> LanCode.PT_BR
            lan == "id" || lan == "in" -> LanCode.IN
            else -> LanCode.values().firstOrNull { it.locale.language == lan } ?: LanCode.EN
        }
    }

    /** The drawer hides "Rate us" once the user has answered the rate prompt (RateManager.rated). */
    @JvmStatic
    fun isRateHidden(context: Context): Boolean = RateManager.getInstance(context).rated

    /** Stores the choice (null: follow the system again) and applies it to the context. */
    @JvmStatic
    fun applyLanguage(context: Context, lan: LanCode?) {
        PrefsHelper.getInstance(context).putString(KEY, lan?.name, true)
        applyLocale(context)
    }

    /** Applies the app language to the context's resources (and the application's). */
    @JvmStatic
    fun applyLocale(context: Context) {
        val locale = getLanguage(context).locale
        Locale.setDefault(locale)
        update(context, locale)
        if (context is Activity) update(context.applicationContext, locale)
    }

    @Suppress("DEPRECATION")
    private fun update(context: Context, locale: Locale) {
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
