package app.click

import android.view.View
import android.widget.CheckBox
import app.callback.BooleanCallback
import kotlin.jvm.internal.Ref

class CheckBoxClickListener(val isPreviewLoading: Ref.BooleanRef, val ckBox: CheckBox, val callback: BooleanCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        val isPreviewLoading = this.isPreviewLoading
        val ckBox = this.ckBox
        val callback = this.callback
        // The shared flag flips first, so the checkbox, the callback and the ref's creator all see
        // the same new value.
        isPreviewLoading.element = !isPreviewLoading.element
        ckBox.isChecked = isPreviewLoading.element
        callback.invoke(isPreviewLoading.element)
    }
}
