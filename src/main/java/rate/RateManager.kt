package rate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import feedback.FeedbackHelper
import inquire.InquireDialog
import settings.PrefsHelper

/**
 * When and how the app asks for a rating. Trigger bits mark what the user did (1 shared a file,
 * 8 opened the Recent tab); a set bit makes the prompt due once for that trigger, and never after
 * the user has answered it.
 */
class RateManager private constructor() : Application.ActivityLifecycleCallbacks {
    private lateinit var context: Context
    private var registeredApp: Application? = null
    private var promptOnResume = false

    /** Where the prompt was opened from: 3 viewer exit, 4 Recent tab, 5 drawer (feedback sources rate_1..rate_3). */
    var openSource = 0

    var triggerFlags: Int
        get() = PrefsHelper.getInstance(context).getInt(KEY_TRIGGERS, 0)
        set(value) = PrefsHelper.getInstance(context).putInt(KEY_TRIGGERS, value)

    var rated: Boolean
        get() = PrefsHelper.getInstance(context).getBoolean(KEY_RATED, false)
        set(value) = PrefsHelper.getInstance(context).putBoolean(KEY_RATED, value)

    /** Triggers the prompt has already been shown from. */
    private var shownFlags: Int
        get() = PrefsHelper.getInstance(context).getInt(KEY_SHOWN, 0)
        set(value) = PrefsHelper.getInstance(context).putInt(KEY_SHOWN, value)

    fun canShow(bit: Int): Boolean = !rated && triggerFlags and bit != 0 && shownFlags and bit == 0

    /** Called once the prompt was shown from the trigger: it does not ask again. */
    fun resetTrigger(bit: Int) {
        triggerFlags = triggerFlags and bit.inv()
        shownFlags = shownFlags or bit
    }

    fun markShared() {
        triggerFlags = triggerFlags or SHARED
    }

    /** True when the prompt is due after a share; it then shows on the next screen that comes up. */
    fun shouldShowRateOnExit(): Boolean {
        if (!canShow(SHARED)) return false
        resetTrigger(SHARED)
        promptOnResume = true
        return true
    }

    /** From the user: the five-star dialog. Otherwise "do you like the app?" first; good leads to the stars, not really to feedback. */
    fun show(activity: Activity, fromUser: Boolean) {
        if (activity.isFinishing) return
        if (fromUser) {
            RateDialog(activity, this).apply { setup(); show() }
            return
        }
        InquireDialog(activity, openSource, object : InquireDialog.Listener {
            override fun onGoodClick(item: Int) = show(activity, true)

            override fun onDecline(item: Int) {
                rated = true
                FeedbackHelper.open(activity, item, 0)
            }
        }).apply { setup(); show() }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!promptOnResume) return
        promptOnResume = false
        openSource = 3
        show(activity, false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        const val SHARED = 1
        const val KEY_TRIGGERS = "pi_rate_triggers"
        const val KEY_RATED = "pb_rated"
        const val KEY_SHOWN = "pi_rate_shown"
        private val manager = RateManager()

        @JvmStatic
        fun getInstance(context: Context): RateManager = manager.apply {
            this.context = context.applicationContext ?: context
            val app = this.context as? Application
            if (app != null && app !== registeredApp) {
                registeredApp?.unregisterActivityLifecycleCallbacks(this)
                app.registerActivityLifecycleCallbacks(this)
                registeredApp = app
            }
        }
    }
}
