package styles

/** How DialogBuilder's sample dialog behaves. */
class DialogStyle {
    @JvmField
    var cancelable = true
}
