/*
 * Keeps the sc_one switch and the settings in step: each toggle changes the shared in-memory
 * property first, then saves the same value under its key.
 */
package debug

import android.app.Activity
import android.widget.CompoundButton
import settings.PrefsHelper

/** Switch sc_one: sets DebugSettings.optionOne and saves it. */
class OptionOneSwitchListener(val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val settings = DebugSettings.getInstance(activity)
        settings.optionOne = isChecked
        // Both the property and the saved key change, so this process and a new one see the same
        // value.
        PrefsHelper.getInstance(settings.context).putBoolean(DebugSettings.KEY_OPTION_ONE, isChecked, false)
    }
}
