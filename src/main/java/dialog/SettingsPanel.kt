package dialog

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.click.LoadingClickListener
import app.click.SearchFieldClickListener
import app.ui.ViewClickListener
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/**
 * The password dialog of a protected PDF: a password field with a show/hide toggle, an OK button
 * that hands the text to the listener and a close button. Back counts as close.
 */
class SettingsPanel(activity: Activity, @JvmField var listener: Listener?) : BaseDialog(activity) {
    interface Listener {
        fun onTextSubmitted(text: String)

        fun onConfirm()
    }

    @JvmField
    var passwordInput: AppCompatEditText? = null
    var errorView: TextView? = null
    var eyeView: ImageView? = null

    /** True while the password is shown as plain text. */
    var passwordVisible: Boolean = false

    override fun setup() {
        setContentView(R.layout.dialog_pdf_password)
        passwordInput = findViewById(R.id.et_password)
        errorView = findViewById(R.id.tv_password_error)
        eyeView = findViewById(R.id.iv_password_eye)
        findViewById<View>(R.id.tv_password_ok)?.setOnClickListener(SearchFieldClickListener(this, 1))
        eyeView?.setOnClickListener(LoadingClickListener(this, 1))
        findViewById<View>(R.id.tv_password_close)?.setOnClickListener(ViewClickListener(this, 2))
        setCanceledOnTouchOutside(false)
        setOnCancelListener { listener?.onConfirm() }
        refresh()
    }

    /** Shows or hides the typed password. */
    fun refresh() {
        val input = passwordInput ?: return
        input.transformationMethod = if (passwordVisible) null else PasswordTransformationMethod.getInstance()
        input.setSelection(input.text?.length ?: 0)
        eyeView?.isSelected = passwordVisible
    }

    fun showError() {
        errorView?.visibility = View.VISIBLE
    }
}
