package state

/** Staleness flags: a change made on one screen makes the others reload when they resume. */
object RefreshFlags {
    @JvmField
    var needRefreshRecent = false

    @JvmField
    var needRefreshBookmark = false

    @JvmField
    var needReloadFiles = false

    @JvmField
    var searchChanged = false

    @JvmField
    var homeBannerFlag = false
}
