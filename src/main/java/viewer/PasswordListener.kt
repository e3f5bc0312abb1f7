package viewer

import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity
import dialog.SettingsPanel

/**
 * The password dialog of a protected PDF: the right password loads the document with it, a
 * wrong one shows the error text; closing the dialog closes the viewer.
 */
class PasswordListener(private val activity: MyPDFViewerActivity) : SettingsPanel.Listener {
    override fun onTextSubmitted(text: String) {
        if (activity.isPasswordCorrect(text)) {
            activity.password = text
            activity.isEncrypted = true
            activity.passwordDialog?.dismiss()
            activity.initPdfView(text, true)
            activity.showTitle(false)
        } else {
            activity.passwordDialog?.showError()
        }
    }

    override fun onConfirm() {
        activity.finish()
    }
}
