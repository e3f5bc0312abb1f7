package sdcard

import android.content.Intent
import sdcard.BaseSdPermissionActivity

/**
 * Shows the SD-card explainer for path. Go remembers the path and opens the folder picker for the
 * card root; cancel hands false to the waiting callback.
 */
class PathPermissionRunnable(
    private val activity: BaseSdPermissionActivity,
    private val path: String,
    val type: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val dialog = SdPermissionDialog(activity, {
            activity.lastPath = path
            activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), activity.requestCode)
        }, {
            BaseSdPermissionActivity.pendingResultCallback?.invoke(false)
            BaseSdPermissionActivity.pendingResultCallback = null
        })
        dialog.setup()
        activity.dialog = dialog
        dialog.show()
    }
}
