/*
 * Builds the language list: a vertical RecyclerView backed by a LanguageAdapter. OK is bound to a
 * click listener built from this dialog and code 1.
 */
package dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.LanguageClickRouter
import app.ui.LanguageAdapter
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/** Drawer language dialog: the 17 languages, OK applies the choice (LanguageClickRouter 1). */
class LanguageDialog(activity: Activity) : BaseDialog(activity) {
    @JvmField
    var adapter: LanguageAdapter? = null

    override fun setup() {
        setContentView(R.layout.dialog_language)
        val languageAdapter = LanguageAdapter(activity)
        // The adapter is kept in the public field so it can be read after setup; the field stays
        // null until setup runs.
        adapter = languageAdapter
        findViewById<RecyclerView>(R.id.rcv_language_list)?.apply {
            layoutManager = LinearLayoutManager(activity)
            // Inside apply the receiver is the RecyclerView, so this.adapter is the list's
            // adapter, not the dialog's field.
            this.adapter = languageAdapter
        }
        findViewById<View>(R.id.tv_ok)?.setOnClickListener(LanguageClickRouter(this, 1))
    }
}
