/*
 * Keeps the feedback switch and the settings in step: each toggle changes the shared in-memory
 * property first, then saves the same value under its key.
 */
package debug

import android.app.Activity
import android.widget.CompoundButton
import settings.PrefsHelper

/** Switch sc_use_feedback2: sets DebugSettings.isUseFeedback2 and saves it. */
class FeedbackSwitchListener(val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val settings = DebugSettings.getInstance(activity)
        settings.isUseFeedback2 = isChecked
        // Both the property and the saved key change, so this process and a new one see the same
        // value.
        PrefsHelper.getInstance(settings.context).putBoolean(DebugSettings.KEY_USE_FEEDBACK2, isChecked, false)
    }
}
