/*
 * Each guide is a GuideLayout spread over the whole window, pointing at a target view with a hint
 * string. isShowing and guideLayout track the one overlay on screen, and a second guide is refused
 * while the first is up. The overlay's onHide clears both fields and then runs the caller's done
 * callback, if one was given.
 */
package guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.view.GuideLayout
import settings.PrefsHelper

/**
 * First-use coach marks of the PDF viewer: the view-mode switch and the page counter, each shown
 * once (remembered in the preferences).
 */
object GuideHelper {
    private const val KEY_SWITCH = "pb_gdsw"
    private const val KEY_PROGRESS = "pb_gdpg"

    var progressGuideShown: Boolean = false
    var isShowing: Boolean = false
    var guideLayout: GuideLayout? = null

    /** Shows the mode-switch guide the first time; done runs when it closes (at once when not shown). */
    fun showSwitchGuide(activity: Activity, fileType: Int, done: () -> Unit) {
        val prefs = PrefsHelper.getInstance(activity)
        val target = activity.findViewById<View>(R.id.iv_switch_page)
        if (prefs.getBoolean(KEY_SWITCH, false) || target == null || isShowing) {
            done()
            return
        }
        // The preference is written before the overlay appears, so the guide counts as seen even
        // if the screen closes before the guide is dismissed.
        prefs.putBoolean(KEY_SWITCH, true)
        show(activity, target, GuideLayout.Shape.CIRCLE, R.string.guide_switch_mode, done)
    }

    fun showProgressGuide(activity: Activity, view: View, fileType: Int) {
        val prefs = PrefsHelper.getInstance(activity)
        // progressGuideShown also remembers this guide for the life of the process. Unlike the
        // switch guide, a refusal here runs no callback.
        if (prefs.getBoolean(KEY_PROGRESS, false)) progressGuideShown = true
        if (progressGuideShown || isShowing) return
        progressGuideShown = true
        prefs.putBoolean(KEY_PROGRESS, true)
        show(activity, view, GuideLayout.Shape.ROUND_RECTANGLE, R.string.guide_page_counter, null)
    }

    private fun show(activity: Activity, target: View, shape: GuideLayout.Shape, hint: Int, done: (() -> Unit)?) {
        val layout = GuideLayout(activity)
        layout.targetView = target
        layout.shape = shape
        layout.hintView.setText(hint)
        layout.onHide = {
            isShowing = false
            guideLayout = null
            done?.invoke()
        }
        (activity.window.decorView as ViewGroup).addView(
            layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        isShowing = true
        guideLayout = layout
    }
}
