package share

import android.app.Activity
import android.content.Intent

object ShareUtils {
    /** Opens the system share sheet with a plain-text message. */
    fun shareText(activity: Activity, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
