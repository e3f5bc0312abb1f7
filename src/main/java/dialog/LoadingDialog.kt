/*
 * A DialogFragment that inflates a loading layout the user cannot dismiss. When lastLoadTime is
 * set before the view is created, it also shows a line with that time in seconds. show and
 * dismissDialog wrap the fragment calls and only print any exception they throw.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlevio.document.reader.my.pdf.R

/** Modal "loading your files" dialog; shows how long the last scan took when that is known (ms). */
class LoadingDialog : DialogFragment() {
    var lastLoadTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps can't close it, so it stays up until dismissDialog or a dismiss
        // call.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        if (lastLoadTime > 0L) {
            val hint = view.findViewById<TextView>(R.id.tv_last_load_time)!!
            // Milliseconds become seconds with one decimal, so 1500 gives "1.5". %.1f follows the
            // default locale, so the separator may be a comma.
            hint.text = getString(R.string.last_load_time, String.format("%.1f", lastLoadTime / 1000f))
            hint.visibility = View.VISIBLE
        }
        return view
    }

    fun show(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, "LoadingDialog")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun dismissDialog() {
        try {
            // Allowing state loss lets this run even after the activity has saved its state.
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
