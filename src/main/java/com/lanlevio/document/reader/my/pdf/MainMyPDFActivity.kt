/*
 * Main screen: on first creation it installs the drawer menu and either the home fragment or,
 * while the file index is still loading, a loading fragment. showMainContent later swaps in the
 * home fragment. A document passed through es_ofu or eo_tfm waits in filePath or thirdPartFile
 * until the index is loaded. It is then opened once through handlePendingAction and
 * openThirdPartFile, which picks the viewer class from the file's type.
 */
package com.lanlevio.document.reader.my.pdf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import base.BaseActivity
import com.drojian.pdfscanner.baselib.utils.FileUtil
import com.lanlevio.document.reader.my.pdf.bean.ThirdPartFile
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import com.lanlevio.document.reader.my.pdf.main.MainMenuLeftFragment
import com.lanlevio.document.reader.my.pdf.main.loading.FirstLoadingFragment
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import model.FileItem
import java.io.File

/**
 * The main screen: a drawer with MainMenuLeftFragment on the left; the content is
 * FirstLoadingFragment until the first scan is done, then HomeFragment.
 */
class MainMyPDFActivity : BaseActivity() {

    @JvmField
    var drawerLayout: DrawerLayout? = null
    /**
     * Set before super.onCreate so it is already known when BaseActivity runs its hooks; it is
     * true when the screen is restored from saved state.
     */
    var isRecreated = false
    var skipLoadingDialog = false
    var skipListRefresh = false
    var hasPendingLoadAction = false
    var filePath: String? = null
    var thirdPartFile: ThirdPartFile? = null

    override fun getLayoutId(): Int = R.layout.activity_main_my_pdf

    override fun onCreate(savedInstanceState: Bundle?) {
        isRecreated = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun readIntentExtras() {
        filePath = intent.getStringExtra("es_ofu")
        thirdPartFile = intent.getSerializableExtra("eo_tfm") as? ThirdPartFile
        // True when either extra is present and non-empty; cleared once the pending open is handed
        // off.
        hasPendingLoadAction = !filePath.isNullOrEmpty() || thirdPartFile != null
    }

    override fun initView() {
        drawerLayout = findViewById(R.id.drawer_layout)
        // On recreation the fragment manager restores the fragments itself, so adding them again
        // is skipped and only drawerLayout is looked up again.
        if (isRecreated) return
        supportFragmentManager.beginTransaction().replace(R.id.fl_left_menu, MainMenuLeftFragment()).commitNow()
        if (LoadFileRepo.getInstance(this).isLoaded()) {
            showMainContent()
        } else {
            // The first screen already tells that files are loading.
            skipLoadingDialog = true
            supportFragmentManager.beginTransaction().replace(R.id.fl_main_content, FirstLoadingFragment()).commitNow()
        }
    }

    /** Replaces the loading screen with the home screen; a document handed over opens once files are loaded. */
    fun showMainContent() {
        if (supportFragmentManager.findFragmentById(R.id.fl_main_content) !is HomeFragment) {
            // The type check stops a repeated call from replacing a home fragment that is already
            // shown; the state-loss commit lets this run even after state is saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_main_content, HomeFragment()).commitNowAllowingStateLoss()
        }
        // The flag is cleared before handling, so a second call cannot open the same document
        // twice.
        if (hasPendingLoadAction && LoadFileRepo.getInstance(this).isLoaded()) {
            hasPendingLoadAction = false
            handlePendingAction()
        }
    }

    /** Opens the document another app handed over (es_ofu / eo_tfm) as a third-party open. */
    fun handlePendingAction() {
        val file = thirdPartFile
        val path = filePath
        // Both fields are cleared first, so the document opens at most once; a third-party file
        // with a URI takes precedence over a plain path.
        thirdPartFile = null
        filePath = null
        val uri = file?.uri
        if (!uri.isNullOrEmpty()) {
            openThirdPartFile(uri, file.name)
        } else if (!path.isNullOrEmpty()) {
            openThirdPartFile(path, null)
        }
    }

    /** Starts the viewer for a local path or a content uri; without eb_ifao the viewer treats it as third-party. */
    fun openThirdPartFile(source: String, name: String?) {
        val intent = Intent()
        val local = File(source)
        val fileName = if (local.isFile) {
            intent.putExtra("es_lfp", source)
            local.name
        } else {
            intent.putExtra("es_tpfus", source)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            name ?: Uri.parse(source).lastPathSegment ?: ""
        }
        intent.setClassName(this, ProcessFileUtil.viewerClassName(FileItem.getTypeOfName(fileName)))
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != 101 || resultCode != Activity.RESULT_OK || uri == null) return
        // file: URIs are passed by path, so an existing file takes the local branch in
        // openThirdPartFile; other schemes pass the whole URI string.
        openThirdPartFile(if (uri.scheme == "file") uri.path ?: uri.toString() else uri.toString(), FileUtil.getFileName(this, uri))
    }

    companion object {
        @JvmField
        val companion = this

        @JvmStatic
        fun start(context: Context, from: Int, filePath: String?, thirdPartFile: ThirdPartFile?) {
            val intent = Intent(context, MainMyPDFActivity::class.java)
            intent.putExtra("ei_fromt", from)
            // An empty path or a null file adds no extra, so readIntentExtras then finds no
            // pending action.
            if (!filePath.isNullOrEmpty()) intent.putExtra("es_ofu", filePath)
            if (thirdPartFile != null) intent.putExtra("eo_tfm", thirdPartFile)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
