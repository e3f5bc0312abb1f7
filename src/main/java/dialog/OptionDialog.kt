package dialog

import android.app.Activity
import android.view.View
import app.click.DebugWpsClickListener
import com.lanlevio.document.reader.my.pdf.R
import util.OptionSource

/** Sample of the low-memory notice; OK tells the listener, then closes (DebugWpsClickListener 1). */
class OptionDialog(activity: Activity, source: OptionSource) :
    SelectionDialog(activity, true, 0, null, R.string.test_low_memory, R.string.sample_low_memory_message) {

    interface Listener {
        fun onConfirm()
    }

    @JvmField
    val listener: Listener = source

    override fun okListener(): View.OnClickListener = DebugWpsClickListener(this, 1)
}
