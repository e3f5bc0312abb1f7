/*
 * Wraps a delete action as a Runnable: running it starts a coroutine in the activity's scope,
 * which passes the delete list and both completion flags on to deleteFiles.
 */
package com.lanlevio.document.reader.my.pdf.pages

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import model.FileItem

class DeleteConfirmRunnable(
    private val activity: FileListMyPDFActivity,
    private val deleteList: List<FileItem>,
    private val deleteAppDataComplete: Ref.BooleanRef,
    private val deleteRealFilesComplete: Ref.BooleanRef
) : Runnable {
    override fun run() {
        activity.launch {
            deleteFiles(
                activity,
                deleteList,
                deleteAppDataComplete,
                deleteRealFilesComplete
            )
        }

    }

}
