package dialog

import android.app.Activity
import android.view.View
import com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanMyPDFActivity

/** Debug row ll_lan_select_page (code 1): opens the language page with no file to hand on. */
class LanguagePageClickListener(val activity: Activity, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectLanMyPDFActivity.start(activity, null, null)
    }
}
