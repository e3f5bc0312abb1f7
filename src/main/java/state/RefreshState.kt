package state

/** Set when files on storage change; the folder browser reads and clears it on resume. */
object RefreshState {
    @JvmField
    var needRefresh = false
}
