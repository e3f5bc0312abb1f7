package viewer

import android.view.View
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * Puts the viewer back into immersive mode when the system bars come back while it is full screen.
 */
class SystemUiListener(private val viewer: BaseViewerActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (viewer.isFullscreen && visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            viewer.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
