package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanlevio.document.reader.my.pdf.R

/** The notice shown when a file of a type the app cannot open is tapped. */
object DialogHelper {
    @JvmStatic
    fun create(activity: Activity): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.file_not_supported_title)
        .setMessage(R.string.file_not_supported)
        .setPositiveButton(R.string.ok, null)
        .create()
}
