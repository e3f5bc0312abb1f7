package util

import dialog.OptionDialog

/** The answer of the low-memory sample: confirmed once its OK is tapped. */
class OptionSource : OptionDialog.Listener {
    @JvmField
    var confirmed = false

    override fun onConfirm() {
        confirmed = true
    }
}
