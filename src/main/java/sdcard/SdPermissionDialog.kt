package sdcard

import android.app.Activity
import android.view.View
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog

/** Explains that writing to the SD card needs its root folder picked once; go or cancel. */
class SdPermissionDialog(activity: Activity, private val onGo: () -> Unit, private val onCancel: () -> Unit) :
    BaseDialog(activity) {

    override fun setup() {
        setContentView(R.layout.dialog_sd_permission)
        setCancelable(false)
        findViewById<View>(R.id.tv_go)!!.setOnClickListener {
            dismiss()
            onGo()
        }
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}
