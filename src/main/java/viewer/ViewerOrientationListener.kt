package viewer

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity

/**
 * After the rotate button has forced an orientation, gives the screen back to the sensor once the
 * device itself is held that way.
 */
class ViewerOrientationListener(private val viewer: BaseViewerActivity) : OrientationEventListener(viewer) {
    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val portrait = degrees < 30 || degrees > 330 || degrees in 150..210
        val landscape = degrees in 60..120 || degrees in 240..300
        val requested = viewer.requestedOrientation
        if ((requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && portrait) ||
            (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && landscape)
        ) {
            viewer.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
