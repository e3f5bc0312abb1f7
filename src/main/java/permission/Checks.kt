package permission

import java.util.Timer
import java.util.TimerTask

/** The running all-files-access poll: one timer and its task, so a new start can cancel the old. */
object Checks {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var timerTask: TimerTask? = null
}
