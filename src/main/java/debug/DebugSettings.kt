package debug

import android.content.Context
import base.AppScoped
import settings.PrefsHelper

/**
 * The switches of the debug screen (MyPDFDebugActivity), one property each. The switch screen sets
 * a property and saves it under its key; a new process reads the saved values back. splashFrozen
 * lasts only for the process.
 */
class DebugSettings private constructor(ctx: Context) {

    @JvmField
    val context: Context = ctx.applicationContext ?: ctx

    private val prefs = PrefsHelper.getInstance(context)

    @JvmField
    var optionOne: Boolean = prefs.getBoolean(KEY_OPTION_ONE, false)

    var isOptionTwo: Boolean = prefs.getBoolean(KEY_OPTION_TWO, false)

    @JvmField
    var splashFrozen: Boolean = false

    var isOpenLoadFile: Boolean = prefs.getBoolean(KEY_OPEN_LOAD_FILE, false)

    var isOpenMainBoldIcon: Boolean = prefs.getBoolean(KEY_OPEN_MAIN_BOLD_ICON, false)

    var isUseFeedback2: Boolean = prefs.getBoolean(KEY_USE_FEEDBACK2, false)

    class Holder {
        fun getInstance(ctx: Context): DebugSettings = DebugSettings.getInstance(ctx)
    }

    companion object {
        const val KEY_OPTION_ONE = "dpb_ioo"
        const val KEY_OPTION_TWO = "dpb_ihrstil"
        const val KEY_OPEN_LOAD_FILE = "dpb_ishlfs"
        const val KEY_OPEN_MAIN_BOLD_ICON = "dpb_iaombi"
        const val KEY_USE_FEEDBACK2 = "dpb_iuf2"

        @JvmField
        val companion = Holder()

        private val scoped = AppScoped(::DebugSettings)

        /** The settings of this application (a new application, as in tests, gets its own). */
        @JvmStatic
        fun getInstance(ctx: Context): DebugSettings = scoped.get(ctx)
    }
}
