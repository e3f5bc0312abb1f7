package rtl

/**
 * Whether the open document's title is written right to left.
 */
object RtlState {
    var isRtl: Boolean = false
}
