package base

import android.content.Context

/** One instance per application: a new application (as in tests) gets its own. */
class AppScoped<T : Any>(private val create: (Context) -> T) {
    @Volatile
    private var current: Pair<Context, T>? = null

    fun get(context: Context): T {
        val app = context.applicationContext ?: context
        return current?.takeIf { it.first === app }?.second ?: synchronized(this) {
            current?.takeIf { it.first === app }?.second ?: create(app).also { current = app to it }
        }
    }
}
