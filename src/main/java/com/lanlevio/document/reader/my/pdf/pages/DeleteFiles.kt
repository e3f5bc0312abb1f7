package com.lanlevio.document.reader.my.pdf.pages

import android.app.Activity
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import model.FileItem
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Deletes the files through ProcessFileUtil and returns once both halves are done: realDone is
 * set when the disk files are gone, appDone when the index and records are cleaned.
 */
suspend fun deleteFiles(activity: Activity, files: List<FileItem>, appDone: Ref.BooleanRef, realDone: Ref.BooleanRef) {
    suspendCancellableCoroutine<Unit> { cont ->
        ProcessFileUtil.deleteFiles(activity, files, onRealFilesDeleted = { realDone.element = true }) {
            appDone.element = true
            if (cont.isActive) cont.resume(Unit)
        }
    }
}
