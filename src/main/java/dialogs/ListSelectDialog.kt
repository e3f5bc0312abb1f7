/*
 * A SelectionDialog that shows the sample title and message strings and carries a Callback plus a
 * nullable selectedItems list. The OK handler from okListener() is built with this dialog, so it
 * can reach both.
 */
package dialogs

import android.app.Activity
import android.view.View
import app.click.DebugMultiActionClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialog.SelectionDialog
import model.ListItem

/** A list choice: OK hands selectedItems to the callback, then closes (DebugMultiActionClickListener 2). */
class ListSelectDialog(activity: Activity, @JvmField val callback: Callback) :
    SelectionDialog(activity, true, 0, null, R.string.sample_info_title, R.string.sample_info_message) {

    interface Callback {
        fun onItemsSelected(items: List<ListItem>)
    }

    @JvmField
    var selectedItems: List<ListItem>? = null

    override fun okListener(): View.OnClickListener = DebugMultiActionClickListener(this, 2)
}
