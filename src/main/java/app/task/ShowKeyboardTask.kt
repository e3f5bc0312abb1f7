/*
 * Runnable that focuses the given field and asks the input method service, if present, to show the
 * soft keyboard for it.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the field and shows the soft keyboard for it.
 */
class ShowKeyboardTask(private val editText: EditText, private val activity: Activity) : Runnable {
    override fun run() {
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
