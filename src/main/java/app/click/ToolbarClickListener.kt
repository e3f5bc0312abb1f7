/*
 * Handles toolbar and dialog clicks through one listener, with the integer action picking the
 * branch and target cast to the type that branch expects. The main logic is the page-jump check:
 * it reads the typed page and compares it with the dialog's page count. An out-of-range page keeps
 * the dialog open with an error message and the keyboard restored. A valid page notifies the
 * listener, hides the keyboard and dismisses. Other actions reset ads, open screens or hide a
 * guide layout.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import ads.AppOpenAdManager
import dialog.JumpToPageDialog
import app.task.ShowKeyboardTask
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity
import com.lanlevio.document.reader.my.pdf.pages.FileSearchMyPDFActivity
import com.lanlevio.document.reader.my.pdf.pages.StorageMyPDFActivity
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity
import com.lanlevio.document.reader.my.pdf.view.GuideLayout
import java.util.Objects

class ToolbarClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MyPDFDebugEveryoneAdActivity
                AppOpenAdManager.companion.getInstance(activity).apply {
                    // After the reset, the holder releases its resources for this activity and
                    // both item and listener lists are emptied.
                    reset()
                    adHolder.apply {
                        // Throws NullPointerException if adHolder is null, which aborts the rest
                        // of this branch.
                        Objects.requireNonNull(this)
                        release(activity)
                        items.clear()
                    }
                    listeners.clear()
                }
            }
            1 -> {
                val dialog = target as JumpToPageDialog
                val editText = dialog.pageInput
                // A null edit text or null text becomes "", which skips parsing and goes straight
                // to dismiss.
                val value = editText?.getText()?.toString()?.trim() ?: ""
                if (value.isNotEmpty()) {
                    try {
                        // More than six digits is treated as out of range
                        val int = if (value.length <= 6) value.toInt() else Int.MAX_VALUE
                        // Only the upper bound is compared here. For example, "12" with a page
                        // count of 10 takes this branch.
                        if (int > dialog.pageCount) {
                            val host = dialog.host
                            if (host != null && editText != null) {
                                try {
                                    // The 120 ms delay lets the edit text settle before
                                    // ShowKeyboardTask runs. A failure to post is only printed.
                                    editText.postDelayed(ShowKeyboardTask(editText, host), 120L)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            dialog.contentView?.visibility = View.VISIBLE
                            val valid = dialog.isValid
                            // A null isValid leaves the result text unchanged. True shows the
                            // total page count, and false shows the failure description.
                            if (valid != null) {
                                if (valid) {
                                    dialog.resultText?.let { textView ->
                                        val configuration = dialog.host.getResources().getConfiguration()
                                        // Formats the count with %d in the configuration's first
                                        // locale so its digits match that locale. API 24 and later
                                        // read getLocales, while older versions use the deprecated
                                        // locale field.
                                        val str = String.format(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.getLocales().get(0) else configuration.locale, "%d", dialog.pageCount)
                                        textView.setText(dialog.host.getString(R.string.reader_total_pages_are, str))
                                    }
                                } else {
                                    dialog.resultText?.let { textView ->
                                        textView.setText(dialog.host.getString(R.string.jump_to_page_fail_des))
                                    }
                                }
                            }
                            dialog.listener.onPageJumpError()
                            // Returning here skips dismiss, so the user can correct the page in
                            // the same dialog.
                            return
                        }
                        // The listener gets the page before the keyboard is hidden. A failure
                        // while hiding does not undo the selection.
                        dialog.listener.onPageSelected(int)
                        val hostActivity = dialog.host
                        if (hostActivity != null && editText != null) {
                            val windowToken: IBinder = editText.getWindowToken()
                            try {
                                val systemService = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                                (systemService as InputMethodManager).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Reached on empty input, on success, and after any caught exception, but never on
                // the out-of-range path.
                dialog.dismiss()
            }
            2 -> {
                val activity = target as StorageMyPDFActivity
                Intent(activity as Context, FileSearchMyPDFActivity::class.java).apply {
                    // Opens the search screen with "ei_ft" set to 0, using the storage activity as
                    // the context.
                    putExtra("ei_ft", 0)
                    (activity as Context).startActivity(this)
                }
            }
            3 -> {
                val activity = target as MyPDFDebugActivity
                activity.startActivity(Intent(activity, MyPDFTestDialogActivity::class.java))
            }
            else -> {
                val layout = target as GuideLayout
                // Hides the guide layout that was passed as target.
                layout.hide()
            }
        }
    }
}
