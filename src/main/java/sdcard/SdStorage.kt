package sdcard

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import settings.PrefsHelper

/** Where a path lives and what write access the app holds for the SD card. */
class SdStorage(val context: Context) {

    /** True for a path on a removable volume ("/storage/ABCD-1234/..."), not on the primary storage. */
    fun isSdCardPath(path: String, treeUri: String): Boolean =
        path.startsWith("/storage/") && !path.startsWith("/storage/emulated/") && !path.startsWith("/storage/self/")

    /** True while the stored tree is still granted for writing. */
    fun hasTreeUriAccess(treeUri: String): Boolean {
        if (treeUri.isEmpty()) return false
        val uri = Uri.parse(treeUri)
        return context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isWritePermission }
    }

    /** All-files access (Android 11+); below that only a granted tree writes to the card. */
    fun hasStorageAccess(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()

    companion object {
        const val TREE_URI_KEY = "tree_uri_all_reader"

        /** The stored SD-card tree URI, or null before one was granted. */
        @JvmStatic
        fun getTreeUri(context: Context): String? = PrefsHelper.getInstance(context).getString(TREE_URI_KEY, null)
    }
}
