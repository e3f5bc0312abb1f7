/*
 * Rating dialog: tapping star n selects stars 1 to n, and the rate button marks the manager as
 * rated before sending the user on by score. setup wires every click and starts with no stars, so
 * submit does nothing until a star is picked.
 */
package rate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanlevio.document.reader.my.pdf.R
import dialogs.BaseDialog
import feedback.FeedbackHelper

/** Five stars and a rate button: 4 or 5 stars open the store page, fewer the rate-feedback page. */
class RateDialog(private val host: Activity, private val manager: RateManager) : BaseDialog(host) {
    var stars = 0
    private val starIds = intArrayOf(R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5)

    override fun setup() {
        setContentView(R.layout.dialog_rate)
        starIds.forEachIndexed { index, id ->
            findViewById<View>(id)!!.setOnClickListener { selectStars(index + 1) }
        }
        findViewById<View>(R.id.tv_rate)!!.setOnClickListener { submit() }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
        selectStars(0)
    }

    fun selectStars(count: Int) {
        stars = count
        // For example, count 3 selects the stars at indexes 0, 1 and 2 and clears the fourth and
        // fifth.
        starIds.forEachIndexed { index, id -> findViewById<View>(id)!!.isSelected = index < count }
        // The half alpha only dims the button; the tap itself is ignored in submit while stars is
        // 0.
        findViewById<View>(R.id.tv_rate)!!.alpha = if (count > 0) 1f else 0.5f
    }

    private fun submit() {
        if (stars == 0) return
        // Rated is stored for low scores too, so RateManager.canShow returns false for every
        // trigger afterwards.
        manager.rated = true
        dismiss()
        if (stars >= 4) {
            val pkg = host.packageName
            try {
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                // When no app handles market: links, the store's web page is opened instead.
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
        } else {
            FeedbackHelper.open(host, manager.openSource, stars)
        }
    }
}
