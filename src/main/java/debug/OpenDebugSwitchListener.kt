package debug

import android.app.Activity
import android.view.View
import android.widget.CompoundButton

/** The debug master switch: the debug content shows fully while on and dimmed while off. */
class OpenDebugSwitchListener(val activity: Activity, val content: View?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        content?.alpha = if (isChecked) 1f else 0.2f
    }
}
