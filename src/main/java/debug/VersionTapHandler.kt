package debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity

/**
 * The hidden entry to the debug screens: a run of TAPS taps on the drawer's version label, each
 * within MAX_GAP_MS of the one before, opens MyPDFDebugActivity. A slower tap starts a new run.
 */
object VersionTapHandler {
    const val TAPS = 5
    const val MAX_GAP_MS = 2000L

    private var count = 0
    private var lastTap = 0L

    @JvmStatic
    fun onTap(ctx: Context?) {
        if (ctx == null) return
        val now = SystemClock.elapsedRealtime()
        count = if (count > 0 && now - lastTap in 0..MAX_GAP_MS) count + 1 else 1
        lastTap = now
        if (count < TAPS) return
        count = 0
        val intent = Intent(ctx, MyPDFDebugActivity::class.java)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
