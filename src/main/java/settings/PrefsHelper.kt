/*
 * Key-value store over one private preferences file, with one helper per application obtained
 * through getInstance or get. Reads return the caller's default when a key is absent. Each put
 * takes an optional commit flag that chooses between a blocking save and a background save.
 */
package settings

import android.content.Context
import base.AppScoped
import android.content.SharedPreferences

/** The app's stored settings: one SharedPreferences file, read and written by key. */
class PrefsHelper private constructor(private val appContext: Context) {

    @JvmField
    val prefs: SharedPreferences = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, commit: Boolean = false) = save(prefs.edit().putBoolean(key, value), commit)

    @JvmOverloads
    fun putInt(key: String, value: Int, commit: Boolean = false) = save(prefs.edit().putInt(key, value), commit)

    @JvmOverloads
    fun putLong(key: String, value: Long, commit: Boolean = false) = save(prefs.edit().putLong(key, value), commit)

    @JvmOverloads
    fun putString(key: String, value: String?, commit: Boolean = false) = save(prefs.edit().putString(key, value), commit)

    private fun save(editor: SharedPreferences.Editor, commit: Boolean) {
        // commit writes to disk synchronously and its result is ignored here. apply updates memory
        // at once and writes to disk in the background. Either way, a read right after a put
        // already returns the new value.
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        /**
         * Both fields refer to the companion object itself, which gives Java callers a static
         * handle to it.
         */
        @JvmField
        val instance = this

        @JvmField
        val companion = this

        /**
         * AppScoped is given the constructor, so each helper is built from the context AppScoped
         * supplies.
         */
        private val scoped = AppScoped(::PrefsHelper)

        /** The helper of this application (a new application, as in tests, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): PrefsHelper = scoped.get(context)

        @JvmStatic
        fun get(context: Context): PrefsHelper = getInstance(context)
    }
}
