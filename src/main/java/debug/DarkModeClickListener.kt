package debug

import android.view.View
import androidx.appcompat.app.AppCompatDelegate

/** Test-dialog row ll_dark_mode: switches the app between dark and light to preview dark mode. */
object DarkModeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AppCompatDelegate.setDefaultNightMode(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO
            else AppCompatDelegate.MODE_NIGHT_YES
        )
    }
}
