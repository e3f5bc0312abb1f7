package loading

import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.main.loading.FirstLoadingFragment

/**
 * Polls the file index for the first loading screen: goes on once it is loaded, or reports a
 * failed load when the time runs out.
 */
class LoadingTimer(val activity: FragmentActivity, val fragment: FirstLoadingFragment) :
    CountDownTimer(15000L, 200L) {

    override fun onTick(millisUntilFinished: Long) {
        if (LoadFileRepo.getInstance(activity).isLoaded()) {
            cancel()
            fragment.goNext()
        }
    }

    override fun onFinish() {
        if (LoadFileRepo.getInstance(activity).isLoaded()) fragment.goNext() else fragment.showLoadFailed()
    }
}
