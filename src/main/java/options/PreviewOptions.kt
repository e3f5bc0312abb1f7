package options

/** Options of PreviewDialog. */
class PreviewOptions {
    @JvmField
    var cancelable = true
}
