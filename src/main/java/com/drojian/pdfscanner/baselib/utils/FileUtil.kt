package com.drojian.pdfscanner.baselib.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * File helpers of the viewers.
 */
object FileUtil {
    /**
     * The display name of a document: the provider's display name for content URIs, else the last
     * path segment. Null when there is no URI or no name.
     */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == "content") {
            try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val name = cursor.getString(0)
                        if (!name.isNullOrEmpty()) return name
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val path = uri.path ?: return null
        return File(path).name.ifEmpty { null }
    }
}
