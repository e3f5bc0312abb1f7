package checks

/** The answer of the SD-card permission sample: set once its OK is tapped. */
class ResultHolder {
    @JvmField
    var result = false

    fun onResult() {
        result = true
    }
}
