package time

/** The last stamp handed out; each writer keeps its readings above it (equal or earlier: last plus 1). */
object TimeUtils {
    @JvmField
    var lastTimestamp = 0L
}
