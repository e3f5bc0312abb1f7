/*
 * On each click, flips the boolean held in the shared Ref.BooleanRef, shows the new value on the
 * check box, and passes that same new value to the callback.
 */
package app.click

import android.view.View
import android.widget.CheckBox
import app.callback.BooleanCallback
import kotlin.jvm.internal.Ref

class CheckBoxClickListener(val checked: Ref.BooleanRef, val checkBox: CheckBox, val callback: BooleanCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = this.checked
        val checkBox = this.checkBox
        val callback = this.callback
        checked.element = !checked.element
        checkBox.isChecked = checked.element
        callback.invoke(checked.element)
    }
}
