package homeview

import android.content.Context
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.main.HomeFragment

/** Deferred work 400 ms after the home screen resumes; nothing is known to be left for it. */
class HomeResumeTask(val fragment: HomeFragment, val context: Context, val activity: BaseActivity?) : Runnable {
    override fun run() {}
}
