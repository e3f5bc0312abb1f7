package time

/** A clock whose readings only go up: equal or earlier readings give the last one plus 1. */
object TimeUtils {
    @JvmField
    var lastTimestamp = 0L

    @JvmStatic
    @Synchronized
    fun nextTimestamp(): Long {
        val now = System.currentTimeMillis()
        lastTimestamp = if (now <= lastTimestamp) lastTimestamp + 1 else now
        return lastTimestamp
    }
}
