/*
 * Base activity that, below Android R, asks the user to grant folder access to an SD card root
 * through the document tree picker before work on paths on that card. checkOrRequestPermission
 * decides whether a grant is needed, posts PathPermissionRunnable on the UI thread and parks the
 * caller's callback in the shared pendingResultCallback. onActivityResult checks the picked tree,
 * stores its URI in preferences, takes persistent read and write permission and reports success;
 * otherwise it reopens the picker or reports failure. Subclasses implement the granted, denied and
 * initViews hooks.
 */
package sdcard

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.provider.DocumentsContract
import android.widget.Toast
import com.lanlevio.document.reader.my.pdf.R
import java.util.regex.Pattern
import sdcard.PathPermissionRunnable
import sdcard.SdPermissionDialog
import sdcard.SdStorage
import settings.PrefsHelper
import base.BaseActivity

abstract class BaseSdPermissionActivity : BaseActivity() {

    /**
     * Read in onActivityResult to derive the expected volume name; nothing in this class assigns
     * it.
     */
    var lastPath = ""

    /**
     * The SdStorage is created on first use with this activity, then reused.
     */
    val sdStorageLazy: Lazy<SdStorage> = lazy { SdStorage(this) }
    val sdStorage: SdStorage get() = sdStorageLazy.value

    var dialog: SdPermissionDialog? = null
    /**
     * Matched in onActivityResult and reused when the picker is reopened.
     */
    val requestCode = 500

    abstract fun onPermissionGranted()
    abstract fun onPermissionDenied()
    abstract override fun initViews()

    /**
     * Returns true only when a request was started, in which case the callback waits in
     * pendingResultCallback; otherwise the callback is called with true at once. All four
     * conditions must hold, so on R and newer, or for a path that is not on the SD card, no
     * request is made.
     */
    fun checkOrRequestPermission(path: String, callback: (Boolean) -> Unit): Boolean {
        // A missing saved tree URI becomes an empty string before the checks run.
        val treeUriPath = SdStorage.getTreeUri(sdStorage.context).orEmpty()

        val needRequestPermission =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && sdStorage.isSdCardPath(path, treeUriPath)
                    && !sdStorage.hasTreeUriAccess(treeUriPath)
                    && !sdStorage.hasStorageAccess()

        if (needRequestPermission) {
            runOnUiThread(PathPermissionRunnable(this, path, 0))
        }
        if (needRequestPermission) {
            pendingResultCallback = callback
        } else {
            callback.invoke(true)
        }
        return needRequestPermission
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the characters at indices 9 to 17 of lastPath as a candidate volume name; a
        // shorter path throws and yields an empty string.
        val dir = try {
            lastPath.substring(9, 18)
        } catch (e: Exception) {
            ""
        }
        // Matches four letters or digits, a hyphen, then four more; a candidate that does not fit
        // this shape skips the volume check.
        val sdCardPattern: Pattern = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")

        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                // True unless the candidate is a well-formed name that is missing from the
                // returned URI string.
                val isRightVolume =
                    if (dir.isEmpty() || !sdCardPattern.matcher(dir).matches()) true
                    else data.dataString!!.contains(dir)

                val treeUri = data.data!!
                // Accepts only an external storage tree whose document id ends in a colon and does
                // not contain primary, that is, the root of a non-primary volume.
                if (treeUri.authority == "com.android.externalstorage.documents" &&
                    DocumentsContract.getTreeDocumentId(treeUri).endsWith(":") &&
                    !DocumentsContract.getTreeDocumentId(treeUri).contains("primary")
                ) {
                    if (isRightVolume) {
                        if (data.data != null) {
                            val s = data.data
                            if (s != null) {
                                PrefsHelper.getInstance(sdStorage.context)
                                    .putString("tree_uri_all_reader", s.toString(), false)
                            }

                            // Persisting the grant keeps read and write access to the tree after
                            // the app restarts.
                            applicationContext!!.contentResolver!!.takePersistableUriPermission(
                                data.data!!,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        // Cleared after use so that a later result cannot call the same callback
                        // again.
                        pendingResultCallback?.invoke(true)
                        pendingResultCallback = null
                        onPermissionGranted()
                        return
                    }
                }
                // A wrong tree, or a root on another volume, shows a toast and opens the picker
                // again with the same request code.
                Toast.makeText(this, R.string.wrong_root_selected, Toast.LENGTH_SHORT).show()
                startActivityForResult(
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    requestCode
                )
                return
            }
            // A cancelled picker or an empty result reports false to the waiting callback.
            pendingResultCallback?.invoke(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a dialog that is showing is re-laid out after a rotation or other configuration
        // change.
        dialog?.let { if (it.isShowing) it.adjustLayout() }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every subclass instance and outlives a
         * recreated activity within the same process.
         */
        var pendingResultCallback: ((Boolean) -> Unit)? = null
    }
}
