/*
 * Timer task that polls for storage access: each run switches to the main thread and checks
 * all-files access on Android 11 (R) and later, or ordinary storage permission below that. Once
 * access is granted it opens MainMyPDFActivity, then cancels and clears the timer and task shared
 * through Checks so polling stops. Until then, each run does nothing.
 */
package com.lanlevio.document.reader.my.pdf.permisson

import android.app.Activity
import android.os.Build
import android.os.Environment
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import permission.Checks
import utils.PermissionUtils
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PermissionCheckTask(private val activity: Activity) : TimerTask() {
    override fun run() {
        GlobalScope.launch(Dispatchers.Main) {
            val granted: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasStoragePermission(activity)
            }
            if (granted) {
                // Permission granted, start MainMyPDFActivity
                MainMyPDFActivity.start(activity, 3, null, null)
                // Both the timer and the task are cancelled and set to null, so a later check can
                // create fresh ones.
                Checks.timer?.cancel()
                Checks.timer = null
                Checks.timerTask?.cancel()
                Checks.timerTask = null
            }
        }
    }
}
