package manager

import android.app.Activity

/** Screens register their page here; nothing reads it back, so it holds no state. */
class PageManager private constructor() {
    fun attach(activity: Activity) {}

    companion object {
        private val instance = PageManager()

        @JvmStatic
        fun getInstance(activity: Activity): PageManager = instance
    }
}
