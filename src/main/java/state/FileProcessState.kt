package state

/** True while a file operation (rename, delete) runs. */
object FileProcessState {
    @JvmField
    var isProcessing = false
}
