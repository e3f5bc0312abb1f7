package feedback

import android.app.Activity
import android.content.Intent
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2FeedbackActivity
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity

/** Opens the feedback page; with a star count it opens the rate-feedback page preset to it. */
object FeedbackHelper {
    @JvmStatic
    fun open(activity: Activity, source: Int, rating: Int) {
        val intent = if (rating > 0) {
            Intent(activity, MyPDFAll2RateFeedbackActivity::class.java).putExtra("ei_rsc", rating)
        } else {
            Intent(activity, MyPDFAll2FeedbackActivity::class.java)
        }
        activity.startActivity(intent.putExtra("es_fr", source))
    }
}
