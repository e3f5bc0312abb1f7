/*
 * Runs a document viewer screen. It reads the file to open from the launching intent and may show
 * a full-screen ad before it asks the subclass to check the password and load the document.
 * Subclasses supply page count, current page, page jumps and fullscreen reactions through abstract
 * methods. This class owns the toolbar, the share and more menus, the dialogs, banner placement
 * and system bar styling. Loading waits on three flags: pendingLoad says a load was asked for,
 * viewReady says initView has bound the views, and loadStarted holds the value last given to
 * setDocumentReady.
 */
package com.lanlevio.document.reader.my.pdf.wps

import android.graphics.Color
import android.view.Window
import android.view.animation.Animation
import android.view.WindowManager
import adcallback.AdListener
import adconfig.AdTimeConfig
import ads.AppOpenAdManager
import ads.ExitPreviewAds
import ads.FileListInterstitialAd
import ads.MainBannerAd
import ads.ThirdPartySplashAds
import app.analytics.AppState
import app.analytics.EventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.ProgressBar
import db.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import base.BaseActivity
import app.click.MiscClickListener
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.lanlevio.document.reader.my.pdf.wps.pdf.MyPDFViewerActivity
import com.drojian.pdfscanner.baselib.utils.FileUtil
import com.drojian.pdfscanner.loglib.ErrorLogger
import common.ActivityRunnable
import common.DelayedRunnable
import common.ScreenUtil
import config.ConfigProvider
import controls.ControlsListener
import dialog.DeleteDialog
import dialog.ExitDialog
import dialog.FileInfoDialog
import dialog.JumpToPageDialog
import dialog.MoreInfoDialog
import dialog.PrintDialog
import dialog.RenameDialog
import kotlinx.coroutines.Dispatchers
import state.FileProcessState
import time.TimeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MoreIconResolver
import model.FileItem
import preload.InterstitialPreloader
import print.PdfPrintAdapter
import rate.RateManager
import state.RefreshFlags
import remote.RemoteConfig
import rtl.RtlState
import utils.LanguageUtils
import settings.PrefsHelper
import toast.ToastUtil
import app.ui.UiTask
import app.ui.ViewClickListener
import viewer.SystemUiListener
import viewer.ViewerAdListener
import viewer.ViewerOrientationListener
import viewer.ViewerRunnable
import viewer.ViewerTask
import views.setThrottledClickListener
import java.io.File

/**
 * Base for the concrete viewers. It also acts as the rename and delete listener for the dialogs it
 * opens, and as the ControlsListener that onHideRequest serves.
 */
abstract class BaseViewerActivity : BaseActivity(), RenameDialog.OnRenameListener, DeleteDialog.OnDeleteListener, ControlsListener {
    /**
     * Page read from the DBDataRepo record for filePath in loadSettings. It is 0 when no record
     * exists or when the lookup throws.
     */
    var savedPage: Int = 0
    var moreInfoDialog: MoreInfoDialog? = null
    var fileInfoDialog: FileInfoDialog? = null
    var printDialog: PrintDialog? = null
    var renameDialog: RenameDialog? = null
    var deleteDialog: DeleteDialog? = null
    var exitDialog: ExitDialog? = null
    /**
     * Set in loadSettings to the negation of the "eb_ifao" boolean extra, so an intent without
     * that extra counts as third party. It chooses between the splash ad and the file-list
     * interstitial, gates the exit ad and picks the logged event names.
     */
    var isThirdParty: Boolean = false
    var jumpToPageDialog: JumpToPageDialog? = null
    /**
     * Base context kept by attachBaseContext. The print action gets PrintManager from it and
     * prints nothing while it is null.
     */
    var attachedContext: Context? = null
    var isPdfViewer: Boolean = false
    var usePrintDialog: Boolean = false
    var adWaiting: Boolean = false
    @JvmField
    var isFullscreen: Boolean = false
    /**
     * Value last passed to setDocumentReady. While it is true, tryLoadContent does not call
     * checkPasswordAndLoad again.
     */
    var loadStarted: Boolean = false
    var isEncrypted: Boolean = false
    var orientationListener: ViewerOrientationListener? = null
    /**
     * Becomes true near the end of initView, after every view lookup. tryLoadContent does nothing
     * until it is set.
     */
    var viewReady: Boolean = false
    /**
     * Set by every tryLoadContent call. A request made before initView is then replayed by
     * initView.
     */
    var pendingLoad: Boolean = false
    var statusBarHolder: ViewGroup? = null
    var titleView: AppCompatTextView? = null
    @JvmField
    var toolbarView: View? = null
    var zoomToast: AppCompatTextView? = null
    var rotationIcon: AppCompatImageView? = null
    var shareIcon: AppCompatImageView? = null
    var moreIcon: AppCompatImageView? = null
    var adVerticalLayout: LinearLayout? = null
    var adLandLayout: LinearLayout? = null
    var loadingLayout: ConstraintLayout? = null
    var adListener: AdListener? = null
    var progressBar: ProgressBar? = null
    var rotateAnimation: RotateAnimation? = null
    var titleScheduled: Boolean = false
    /**
     * Chooses the event name on back press. It also lets the exit ad show while fullscreen.
     * onDestroy clears it.
     */
    var isOverlayAd: Boolean = false
    /**
     * Makes showTitle raise the stored open count at most once per activity instance.
     */
    var countedOpen: Boolean = false
    private var isResumed: Boolean = false
    /**
     * Holds the style flag of the latest showGotoPageDialog call. The listener, built once with
     * the first dialog, reads it to name its events.
     */
    var gotoPageVariant: Boolean = false
    var fileUri: Uri? = null
    @JvmField
    var hideScheduled: Boolean = false
    /**
     * Passed to JumpToPageDialog.updateStyle each time the jump dialog is shown.
     */
    var pageJumpFlag: Boolean = true
    /**
     * Bound to the main looper, so every posted task runs on the UI thread. onDestroy can cancel
     * all of them on this one handler.
     */
    var handler = Handler(Looper.getMainLooper())
    var fileTitle: String = ""
    var filePath: String = ""
    var isLocalFile: Boolean = true
    @JvmField
    var fileType: Int = 2
    /**
     * Cleared by bannerListener after a banner error. Once it is false, updateAdLayouts loads no
     * more banners for this activity.
     */
    var isBannerEnabled: Boolean = true
    var isFirstResume: Boolean = true
    /**
     * Placeholder until loadSettings swaps in the color for the file type. applyBackground and
     * setFullscreen paint the toolbar and status bar with it.
     */
    var backgroundColor: Int = Color.BLUE
    /**
     * Posted by loadSettings for third-party opens, delayed by the remote splash ad timeout.
     * onDestroy removes it.
     */
    val deferredRunnable = ViewerTask(this, 0)
    /**
     * Cleared when showExitDialog opens the exit dialog.
     */
    var isNotExiting: Boolean = true
    /**
     * Registered with MainBannerAd in initView and onStart and removed in onStop, so banner events
     * reach only a started viewer.
     */
    val bannerListener: AdListener = object : AdListener() {
        // A failed banner turns banners off for this activity and hides both ad containers. It
        // then lets the subclass reschedule hiding its controls.
        override fun onBannerError(msg: String) {
            isBannerEnabled = false
            adLandLayout?.setVisibility(View.GONE)
            adVerticalLayout?.setVisibility(View.GONE)
            scheduleHideControls()
        }

        override fun onBannerShown(adFormat: Boolean) {
            EventLogger.SHARED.logEvent("view_banner", "ad_view_show_" + EventLogger.SHARED.fileTypeName(this@BaseViewerActivity.fileType))
        }
    }
    /**
     * Posted by showZoomToast with a 1000 ms delay. Any pending copy is removed first, so only the
     * latest zoom change counts. onDestroy also removes it.
     */
    val hideTitleRunnable = ViewerRunnable(this, 0)
    /**
     * Posted by onHideRequest with a 300 ms delay and removed again in onDestroy.
     */
    val hideToolbarRunnable = UiTask(this, 2)

    /**
     * Called from bannerListener after a banner error has hidden both ad layouts.
     */
    abstract fun scheduleHideControls()

    /**
     * Page number the jump dialog starts from when it is first created.
     */
    abstract fun getCurrentPageNumber(): Int

    /**
     * Read by the more menu and by showGotoPageDialog. Both offer page jumps only when it is above
     * 1.
     */
    abstract fun getPageCount(): Int

    /**
     * Receives the page number picked in JumpToPageDialog.
     */
    abstract fun jumpToPage(i: Int)

    /**
     * Called only from tryLoadContent, once the views are bound and no load has started.
     */
    abstract fun checkPasswordAndLoad()

    /**
     * Called by setFullscreen after toolbar visibility and ad layouts are updated, and before
     * status bar padding and color change.
     */
    abstract fun onFullscreenChanged(isFullscreen: Boolean)

    /**
     * One of three conditions that must all hold before the more menu offers the page jump item.
     */
    abstract fun isProgressVisible(): Boolean

    companion object {
        /**
         * Shared by all viewer instances. onResume refreshes it from MainBannerAd.isLoaded when it
         * reloads the portrait banner.
         */
        var bannerLoaded: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added. This call therefore comes
        // before super.onCreate, which may set the content view.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)
        super.onCreate(savedInstanceState)
    }

    /**
     * Resolves the file from the intent and restores the saved page. It sets the per-type color
     * and then either shows a full-screen ad or starts loading through tryLoadContent. When an ad
     * is shown, no load is started here.
     */
    override fun loadSettings() {
        var fileName = ""
        var colorRes = R.color.white

        try {
            val colorVal = resources.getColor(R.color.white)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window?.setStatusBarColor(colorVal)
                window?.getDecorView()?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }

            // A local file path extra takes priority. The "es_tpfus" URI string is read only when
            // this one is absent or empty.
            val intentFilePath = intent.getStringExtra("es_lfp") ?: ""
            if (intentFilePath.length > 0) {
                filePath = intentFilePath
                fileUri = Uri.fromFile(File(intentFilePath))
                isLocalFile = true
            } else {
                val intentUriStr = intent.getStringExtra("es_tpfus") ?: ""
                if (intentUriStr.length > 0) {
                    filePath = intentUriStr
                    val parsedUri = Uri.parse(intentUriStr)
                    fileUri = parsedUri
                    grantUriPermission("com.lanlevio.document.reader.my.pdf", parsedUri, 1)
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    isLocalFile = false
                }
            }

            // A missing extra reads as false, so isThirdParty becomes true.
            isThirdParty = !intent.getBooleanExtra("eb_ifao", false)
            val storedPage = DBDataRepo.getInstance(this@BaseViewerActivity).getRecord(filePath)
            savedPage = storedPage?.page ?: 0

            // Third-party opens warm the interstitial preloader and post deferredRunnable after
            // the remote splash timeout.
            if (isThirdParty) {
                InterstitialPreloader.getInstance(this)
                handler.postDelayed(deferredRunnable, RemoteConfig.getInstance().splashAdTimeout())
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "bvaid")
        }

        isPdfViewer = this@BaseViewerActivity is MyPDFViewerActivity
        // Falls back to the empty name when FileUtil returns null. The type lookup then works on
        // "".
        fileName = FileUtil.getFileName(this@BaseViewerActivity, fileUri) ?: fileName
        fileTitle = fileName
        fileType = FileItem.getTypeOfName(fileName)

        // Type 0 keeps white. Types 1 to 6 get their own list background, and any other code, -1
        // included, gets the all-files color.
        colorRes = when (fileType) {
            0 -> colorRes
            1 -> R.color.pdf_file_list_bg
            2 -> R.color.word_file_list_bg
            3 -> R.color.excel_file_list_bg
            4 -> R.color.ppt_file_list_bg
            5 -> R.color.txt_file_list_bg
            6 -> R.color.image_file_list_bg
            else -> R.color.all_file_list_bg
        }
        backgroundColor = resources.getColor(colorRes)

        // Keep the shared timestamp strictly increasing
        var currentTime = System.currentTimeMillis()
        val lastTime = TimeUtils.lastTimestamp
        // Example: if TimeUtils.lastTimestamp holds 5000 and the clock reads 4990, currentTime
        // becomes 5001. Every call therefore stores a value above the previous one.
        if (currentTime <= lastTime) {
            currentTime = lastTime + 1
        }
        TimeUtils.lastTimestamp = currentTime

        // Read from prefs only once per process, with 0 when nothing is stored. Later calls use
        // the value cached in AdTimeConfig.
        if (AdTimeConfig.lastSplashTime == null) {
            AdTimeConfig.lastSplashTime = PrefsHelper.getInstance(this).getLong("ad_pl_lsft", 0L)
        }

        val preSplashTime = AdTimeConfig.lastSplashTime!!
        // In-app opens always enter the ad branch. Third-party opens enter it only when the gap to
        // the last splash is at least splashInterval. Example: with a last splash at 1000 and
        // currentTime 4000 the gap is 3000, so the branch runs only if splashInterval is at most
        // 3000. abs makes a stored time in the future count the same way.
        if (Math.abs(currentTime - preSplashTime) >= AdTimeConfig.splashInterval || !isThirdParty) {
            // One listener serves both ad managers and is reused across calls. onDestroy detaches
            // it from both.
            if (adListener == null) adListener = ViewerAdListener(this)

            var adShown = false

            if (!isThirdParty) {
                if (FileListInterstitialAd.getInstance(this).isAdAllowed(this)) {
                    FileListInterstitialAd.getInstance(this).addListener(adListener)
                    FileListInterstitialAd.getInstance(this).showIfAvailable(this)
                    adShown = true
                }
            } else if (ThirdPartySplashAds.getInstance(this).isAdAllowed(this)) {
                ThirdPartySplashAds.getInstance(this).addListener(adListener)
                ThirdPartySplashAds.getInstance(this).showIfAvailable(this)

                val configRef = ConfigProvider.getInstance(this)
                val splashTimestamp = System.currentTimeMillis()
                PrefsHelper.getInstance(configRef.context).putLong("ad_pl_lsft", splashTimestamp)
                AdTimeConfig.lastSplashTime = splashTimestamp
                EventLogger.SHARED.logSplashItem("splash_ad_show_A")
                adShown = true
            }

            // When an ad was shown, tryLoadContent is not called on this path. Only the no-ad
            // cases start loading here.
            if (adShown) {
                EventLogger.SHARED.logEvent("ad_full", if (!isThirdParty) "ad_full_show_view" else "ad_full_show_splash")
            } else {
                tryLoadContent()
            }
        } else {
            tryLoadContent()
        }

        if (isThirdParty) {
            val statusLabel = if (AppState.isNewUser) "new" else "old"
            EventLogger.SHARED.logSplashItem("preview_oncreate_" + statusLabel)
        }

        // AppState.fileOpenLogged limits this event to once while that flag stays set.
        if (!AppState.fileOpenLogged) {
            AppState.fileOpenLogged = true
            val statusLabel = if (AppState.isNewUser) "new" else "old"
            EventLogger.SHARED.logEvent("filesopen_rate", "file_view_" + statusLabel)
        }

        // The "pb_ilppce" pref is written before logging, so this event fires once for as long as
        // the app's prefs keep that flag.
        if (AppState.isFirstSession) {
            val localConfig = ConfigProvider.getInstance(this@BaseViewerActivity)
            if (!PrefsHelper.getInstance(localConfig.context).prefs.getBoolean("pb_ilppce", false)) {
                PrefsHelper.getInstance(ConfigProvider.getInstance(this@BaseViewerActivity).context).putBoolean("pb_ilppce", true)
                EventLogger.SHARED.logHome("preview_oncreate_first")
            }
        }

        EventLogger.SHARED.logEvent("debug", if (isThirdParty) "preview_show_third" else "preview_show_app")
    }

    /**
     * When animate is true, the first call on this instance adds one to the stored open count. The
     * title is then made visible, and a delayed task is posted after 2000 ms while titleScheduled
     * is unset.
     */
    fun showTitle(animate: Boolean) {
        if (animate && !countedOpen) {
            countedOpen = true
            val configRef = ConfigProvider.getInstance(this)
            val prevOpens = configRef.readOpenCount()
            // A negative stored count restarts at 1. Example: a previous count of 4 becomes 5 and
            // is saved under "pi_oft".
            configRef.openCount = if (prevOpens < 0) 1 else prevOpens + 1
            val storeRef = PrefsHelper.getInstance(configRef.context)
            storeRef.putInt("pi_oft", configRef.openCount ?: 0)
        }
        if (!titleScheduled) {
            titleScheduled = true
            titleView?.setVisibility(View.VISIBLE)
            handler.postDelayed(ActivityRunnable(this, 3), 2000L)
        }
    }

    /**
     * Binds the views and sets up the share and more buttons for local files. It applies the
     * background and marks the view ready, and replays any pending load. Last, it attaches the
     * banner listener and places the banner.
     */
    override fun initView() {
        statusBarHolder = findViewById(R.id.fl_status_bar_place_holder)
        titleView = findViewById(R.id.tv_name)
        toolbarView = findViewById(R.id.cl_toolbar)
        zoomToast = findViewById(R.id.tv_zoom_toast)
        rotationIcon = findViewById(R.id.iv_play_rotation)
        adVerticalLayout = findViewById(R.id.ll_ad_vertical)
        adLandLayout = findViewById(R.id.ll_ad_lan)
        loadingLayout = findViewById(R.id.cl_loading)
        progressBar = findViewById(R.id.progressbar)

        findViewById<View>(R.id.iv_close)?.setOnClickListener(ViewClickListener(this, 7))

        shareIcon = findViewById(R.id.iv_share)
        moreIcon = findViewById(R.id.iv_more)

        // Share and more are offered only for plain local files. A content URI or an open from a
        // URI string hides both.
        val currentUri = fileUri
        val isContentUri = currentUri != null && currentUri.scheme?.startsWith("content") == true

        if (isContentUri || !isLocalFile) {
            shareIcon?.setVisibility(View.GONE)
            moreIcon?.setVisibility(View.GONE)
        } else {
            shareIcon?.setVisibility(View.VISIBLE)
            shareIcon?.let { shareBtn ->
                shareBtn.setThrottledClickListener {
                    EventLogger.SHARED.logViewEvent("preview_share_click_" + EventLogger.SHARED.fileTypeName(fileType))

                    val customMessage = getString(
                        R.string.all_reader2_share_text_short_1,
                        getString(R.string.all_reader2_app_name),
                        "https://app.example/share"
                    )
                    // For a file URI the path is the file system path, so the File below points at
                    // the opened document.
                    val targetPath = fileUri?.path ?: ""
                    try {
                        val shareFile = File(targetPath)
                        // If the file no longer exists, the click does nothing and shows no
                        // message.
                        if (shareFile.exists()) {
                            // The authority must match a FileProvider declared for this package.
                            // Otherwise getUriForFile throws, and the catch below logs it.
                            val fileProviderUri = FileProvider.getUriForFile(
                                this,
                                applicationInfo.packageName + ".provider",
                                shareFile
                            )
                            val shareIntent = Intent()
                            shareIntent.setAction(Intent.ACTION_SEND)

                            val mimeType = when (FileItem.getTypeOfFile(shareFile)) {
                                1 -> "application/pdf"
                                2 -> "application/msword"
                                3 -> "application/vnd.ms-excel"
                                4 -> "application/vnd.ms-powerpoint"
                                5 -> "text/plain"
                                6 -> "image/*"
                                7 -> "application/rtf"
                                else -> "*/*"
                            }
                            shareIntent.setType(mimeType)
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileProviderUri)
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareFile.getName())
                            shareIntent.putExtra(Intent.EXTRA_TEXT, customMessage)
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // NEW_TASK is added together with the read grant, so the chooser
                            // target can open the stream URI.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            this.startActivity(Intent.createChooser(shareIntent, "Share"))

                            RateManager.getInstance(this).markShared()
                            AppOpenAdManager.getInstance(this).skip = true
                        }
                    } catch (err: Throwable) {
                        ErrorLogger.log(err, "pfusf")
                    }
                }
            }

            // The button starts hidden. The lookup launched below makes it visible only when the
            // repository knows the file.
            moreIcon?.setVisibility(View.GONE)
            moreIcon?.let { moreBtn ->
                moreBtn.setThrottledClickListener {
                    EventLogger.SHARED.logViewEvent("preview_more_click_" + EventLogger.SHARED.fileTypeName(this@BaseViewerActivity.fileType))

                    // The repository scan runs on Dispatchers.IO. The dialog work after
                    // withContext runs back in the context that launched the coroutine.
                    launch {
                        val myPdfActivity = this@BaseViewerActivity as? MyPDFViewerActivity
                        // In the PDF viewer the menu is not opened while its password dialog is
                        // showing.
                        if (myPdfActivity?.passwordDialog?.isShowing != true) {
                            val selectedFile = withContext(Dispatchers.IO) {
                                var matchedFile: FileItem? = null
                                val targetPath = fileUri?.path ?: ""
                                try {
                                    val allFiles = LoadFileRepo.getInstance(this@BaseViewerActivity).getAllFiles()
                                    val fileCount = allFiles.size
                                    var index = 0
                                    // Linear scan for the first entry whose path equals the URI
                                    // path exactly. An exception during loading is logged and
                                    // gives null.
                                    while (index < fileCount && index < allFiles.size) {
                                        if (allFiles[index].path == targetPath) {
                                            matchedFile = allFiles[index]
                                            break
                                        }
                                        index++
                                    }
                                } catch (err: Throwable) {
                                    ErrorLogger.log(err, "lfdugfmfp")
                                }
                                matchedFile
                            }

                            // If no repository entry matches, the menu is not shown at all.
                            if (selectedFile != null) {
                                // Example: a 5-page document of type 3 gets no jump item, whatever
                                // the page count or progress state.
                                val shouldShowJump = getPageCount() > 1 && selectedFile.type != 3 && this@BaseViewerActivity.isProgressVisible()

                                val currentDialog = moreInfoDialog
                                // The dialog is built on the first click and reused after that.
                                // onConfigurationChanged drops it when it is not showing, so the
                                // next click rebuilds it.
                                if (currentDialog == null) {
                                    moreInfoDialog = MoreInfoDialog.create(
                                        this@BaseViewerActivity,
                                        14,
                                        MoreIconResolver.buildItems(this@BaseViewerActivity, shouldShowJump, this@BaseViewerActivity.isPdfViewer, true),
                                        selectedFile,
                                        object : MoreInfoDialog.OnMoreClickListener {
                                            override fun onFileInfo(targetFile: FileItem) {
                                                fileInfoDialog = FileInfoDialog.create(this@BaseViewerActivity, targetFile)
                                                fileInfoDialog?.show()
                                            }

                                            // Each action string maps to one branch. An unknown or
                                            // null action does nothing.
                                            override fun onFileAction(action: String?, targetFile: FileItem) {
                                                when (action) {
                                                    "more_printer" -> {
                                                        // With usePrintDialog set, the in-app PrintDialog is
                                                        // used. Otherwise the file goes straight to the
                                                        // system print service.
                                                        if (usePrintDialog) {
                                                            printDialog = PrintDialog(this@BaseViewerActivity, object : PrintDialog.OnPrintListener {
                                                                override fun onPrintDone() {}
                                                            }).apply { setupView() }
                                                            printDialog?.show()
                                                        } else {
                                                            attachedContext?.let { printContext ->
                                                                val pdfFilePath = targetFile.path
                                                                val pdfNameLabel = targetFile.name
                                                                try {
                                                                    val printManager = printContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
                                                                    val builder = PrintAttributes.Builder()
                                                                    builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                                                                    val pdfDocAdapter = PdfPrintAdapter(pdfFilePath)
                                                                    // The job name joins the app name and the file name
                                                                    // with a dash. Example: an app name "Reader" and
                                                                    // "a.pdf" give "Reader-a.pdf".
                                                                    printManager.print("${printContext.getString(R.string.all_reader2_app_name)}-$pdfNameLabel", pdfDocAdapter, builder.build())
                                                                } catch (printErr: RuntimeException) {
                                                                    printErr.printStackTrace()
                                                                }
                                                            }
                                                            AppOpenAdManager.getInstance(this@BaseViewerActivity).skip = true
                                                        }
                                                    }
                                                    "more_delete" -> {
                                                        // Confirming the dialog calls back
                                                        // onFileDeleteConfirm with this one-item list.
                                                        deleteDialog = DeleteDialog(
                                                            this@BaseViewerActivity,
                                                            arrayListOf(targetFile),
                                                            this@BaseViewerActivity
                                                        ).apply { setupView() }
                                                        deleteDialog?.show()
                                                    }
                                                    "more_rename" -> {
                                                        // A confirmed rename calls back onFileRename on this
                                                        // activity.
                                                        renameDialog = RenameDialog(this@BaseViewerActivity, 14, targetFile, this@BaseViewerActivity).apply { setupView() }
                                                        renameDialog?.show()
                                                    }
                                                    "more_bookmarks" -> {
                                                        // Looks the file up again so the toggle works on the
                                                        // repository's current entry. When none matches, it
                                                        // falls back to the menu's targetFile.
                                                        this@BaseViewerActivity.launch {
                                                            val refetchedFile = withContext(Dispatchers.IO) {
                                                                var matchedFile: FileItem? = null
                                                                val targetPath = fileUri?.path ?: ""
                                                                try {
                                                                    val docList = LoadFileRepo.getInstance(this@BaseViewerActivity).getAllFiles()
                                                                    val fileCount = docList.size
                                                                    var index = 0
                                                                    while (index < fileCount && index < docList.size) {
                                                                        if (docList[index].path == targetPath) {
                                                                            matchedFile = docList[index]
                                                                            break
                                                                        }
                                                                        index++
                                                                    }
                                                                } catch (err: Throwable) {
                                                                    ErrorLogger.log(err, "lfdugfmfp")
                                                                }
                                                                matchedFile ?: targetFile
                                                            }

                                                            val finalFile = refetchedFile
                                                            // All three refresh flags are raised on both
                                                            // branches, so the other screens reload bookmarks,
                                                            // recent items and the file list.
                                                            RefreshFlags.needRefreshBookmark = true
                                                            RefreshFlags.needRefreshRecent = true
                                                            RefreshFlags.needReloadFiles = true

                                                            // The toast is anchored to the portrait banner when
                                                            // it is visible, otherwise to the toolbar.
                                                            val anchorBanner = if (adVerticalLayout?.getVisibility() == View.VISIBLE) adVerticalLayout else toolbarView
                                                            // Toggles the favorite. The item's flag and the
                                                            // database bookmark row change together, and the
                                                            // toast says which way it went.
                                                            if (finalFile.isFavorite()) {
                                                                ToastUtil.showBookmarkRemoved(this@BaseViewerActivity, anchorBanner, 16.0f)
                                                                finalFile.updateFavorite(false)
                                                                DBDataRepo.getInstance(this@BaseViewerActivity).deleteBookmark(finalFile)
                                                                RefreshFlags.needRefreshBookmark = true
                                                            } else {
                                                                ToastUtil.showBookmarkAdded(this@BaseViewerActivity, anchorBanner, 16.0f)
                                                                finalFile.updateFavorite(true)
                                                                DBDataRepo.getInstance(this@BaseViewerActivity).addBookmark(finalFile)
                                                            }
                                                        }
                                                    }
                                                    "more_page" -> {
                                                        // The menu route passes true, so its events carry
                                                        // the "_1_" variant names.
                                                        showGotoPageDialog(true)
                                                    }
                                                }
                                            }
                                        }
                                    )
                                } else {
                                    // On reuse, the adapter gets the newly looked-up file. The
                                    // name and path texts are read again from the dialog's own
                                    // fileItem.
                                    currentDialog.adapter?.bookmarkProvider = selectedFile
                                    currentDialog.nameView?.setText(currentDialog.fileItem.name)
                                    currentDialog.pathView?.setText(currentDialog.fileItem.path)

                                    moreInfoDialog?.let { dialog ->
                                        val freshDataList = MoreIconResolver.buildItems(this@BaseViewerActivity, shouldShowJump, this@BaseViewerActivity.isPdfViewer, true)
                                        dialog.adapter?.let { adapterModel ->
                                            adapterModel.dataList = freshDataList
                                            adapterModel.notifyDataSetChanged()
                                        }
                                    }
                                }
                                moreInfoDialog?.show()
                            }
                        }
                    }
                }
            }

            // Decides once whether the more button is shown, by whether the repository holds an
            // entry with this path.
            launch {
                val verifyFile = withContext(Dispatchers.IO) {
                    val localThis = this@BaseViewerActivity
                    var matchedFile: FileItem? = null
                    val targetPath = localThis.fileUri?.path ?: ""
                    try {
                        val docList = LoadFileRepo.getInstance(localThis).getAllFiles()
                        val fileCount = docList.size
                        var index = 0
                        while (index < fileCount && index < docList.size) {
                            if (docList[index].path == targetPath) {
                                matchedFile = docList[index]
                                break
                            }
                            index++
                        }
                    } catch (err: Throwable) {
                        ErrorLogger.log(err, "lfdugfmfp")
                    }
                    matchedFile
                }
                if (verifyFile == null) {
                    moreIcon?.setVisibility(View.GONE)
                } else {
                    moreIcon?.setVisibility(View.VISIBLE)
                }
            }
        }

        titleView?.setText(fileTitle)
        // Marks titles that start with Arabic script
        RtlState.isRtl = Regex("[\\u0600-\\u06ff|\\u0750-\\u077f].*").matches(fileTitle)
        orientationListener = ViewerOrientationListener(this)
        rotationIcon?.setOnClickListener(MiscClickListener(this, 5))

        // The background is applied before viewReady is set. A replayed load therefore starts with
        // the toolbar already colored.
        applyBackground()
        viewReady = true
        // Replays a tryLoadContent call that came before the views were bound.
        if (pendingLoad) tryLoadContent()

        MainBannerAd.getInstance(this).addListener(bannerListener)
        // false means the banner container is always reloaded for the current orientation.
        updateAdLayouts(false)
        if (fileType != -1) {
            EventLogger.SHARED.logViewEvent("preview_open_" + EventLogger.SHARED.fileTypeName(fileType))
        }
    }

    /**
     * Opens the jump dialog only for documents with more than one page, and records which entry
     * point asked for it.
     */
    fun showGotoPageDialog(oldStyle: Boolean) {
        gotoPageVariant = oldStyle
        EventLogger.SHARED.logViewEvent((if (oldStyle) "preview_gotopage_open_1_" else "preview_gotopage_open_2_") + EventLogger.SHARED.fileTypeName(fileType))

        if (getPageCount() > 1) {
            // The dialog and its listener are built once, with the current page at that moment.
            // Later calls only refresh the page count and style.
            if (jumpToPageDialog == null) {
                jumpToPageDialog = JumpToPageDialog(
                    this,
                    getCurrentPageNumber(),
                    getPageCount(),
                    object : JumpToPageDialog.PageJumpListener {
                        override fun onPageSelected(pageNumber: Int) {
                            EventLogger.SHARED.logViewEvent((if (gotoPageVariant) "preview_gotopage_done_1_" else "preview_gotopage_done_2_") + EventLogger.SHARED.fileTypeName(this@BaseViewerActivity.fileType))
                            jumpToPage(pageNumber)
                        }

                        override fun onPageJumpError() {
                            EventLogger.SHARED.logViewEvent((if (gotoPageVariant) "preview_gotopage_error_1_" else "preview_gotopage_error_2_") + EventLogger.SHARED.fileTypeName(this@BaseViewerActivity.fileType))
                        }
                    }
                ).also { it.setupView() }
            }
            jumpToPageDialog?.pageCount = getPageCount()
            jumpToPageDialog?.updateStyle(pageJumpFlag)
            jumpToPageDialog?.show()
        }
    }

    /**
     * Recorded as loadStarted. Passing true stops tryLoadContent from starting another load.
     */
    fun setDocumentReady(ready: Boolean) {
        loadStarted = ready
    }

    /** Shows the load error text in place of the document. */
    fun showErrorState(code: Int) {
        loadingLayout?.setVisibility(View.INVISIBLE)
        findViewById<View>(R.id.tv_load_error)?.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the loading layout and starts one endless spin on the progress bar. While
     * rotateAnimation is non-null, repeated calls do not start another.
     */
    open fun showLoading() {
        loadingLayout?.setVisibility(View.VISIBLE)
        if (rotateAnimation == null) {
            // Turns 0 to 360 degrees around the view's center every 500 ms, linear and repeating
            // forever.
            rotateAnimation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation?.setDuration(500L)
            rotateAnimation?.setRepeatCount(Animation.INFINITE)
            rotateAnimation?.setRepeatMode(Animation.RESTART)
            rotateAnimation?.setInterpolator(LinearInterpolator())
            progressBar?.startAnimation(rotateAnimation)
        }
    }

    /**
     * Hides the loading layout and stops the spin. Clearing rotateAnimation lets the next
     * showLoading start a fresh one.
     */
    open fun showPdfLayout() {
        loadingLayout?.setVisibility(View.INVISIBLE)
        progressBar?.clearAnimation()
        rotateAnimation = null
    }

    @SuppressLint("SetTextI18n")
    fun showZoomToast(scale: Float) {
        this@BaseViewerActivity.handler.removeCallbacks(hideTitleRunnable)
        val zoomRatio = scale * 100
        if (!zoomRatio.isNaN()) {
            // Math.round on a Float gives an Int, so the division truncates. Example: scale 1.237
            // gives 123.7, then 124, then 12, then 120%.
            val formatted = Math.round(zoomRatio) / 10 * 10
            zoomToast?.setText("${formatted}%")
            zoomToast?.setVisibility(View.VISIBLE)
            this@BaseViewerActivity.handler.postDelayed(hideTitleRunnable, 1000L)
        }
    }

    /**
     * Switches between immersive fullscreen and the normal layout. It updates system UI flags, ad
     * containers, toolbar, status bar padding and color, and notifies the subclass. Any failure is
     * logged and the remaining steps are skipped.
     */
    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        try {
            val flags: Int
            if (fullscreen) {
                // Immersive mode with a hidden navigation bar and layout that extends under the
                // system bars.
                flags = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                this.window.getDecorView().setSystemUiVisibility(flags)
            } else {
                val attributes = this.window.getAttributes()
                // Clears FLAG_FULLSCREEN and LAYOUT_NO_LIMITS so content sits below the status bar
                // again, then uses light status and navigation bars.
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                this.window.setAttributes(attributes)
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                this.window.getDecorView().setSystemUiVisibility(flags)
            }

            // Set on every call. A view holds one such listener, so this replaces the earlier one.
            this.window.getDecorView().setOnSystemUiVisibilityChangeListener(SystemUiListener(this))

            if (fullscreen) {
                updateAdLayouts(true)
                toolbarView?.setVisibility(View.GONE)
                onFullscreenChanged(true)
                val statusBarView = statusBarHolder
                if (statusBarView != null) {
                    // The status bar height is worked out once and cached in ScreenUtil for later
                    // calls.
                    var cachedStatusBarHeight = ScreenUtil.statusBarHeight
                    if (cachedStatusBarHeight == null) {
                        val density = resources.getDisplayMetrics().density
                        // Fallback of 25 dp in pixels, used when the system dimension is not
                        // found. Example: density 3.0 gives 75.5, truncated to 75.
                        val fallbackHeight = (density * 25.0f + 0.5).toInt()
                        ScreenUtil.statusBarHeight = fallbackHeight

                        try {
                            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
                            if (resId != 0) {
                                ScreenUtil.statusBarHeight = resources.getDimensionPixelSize(resId)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        cachedStatusBarHeight = ScreenUtil.statusBarHeight
                    }
                    // Pads the placeholder by the status bar height so the content under it clears
                    // the bar drawn over the layout.
                    statusBarView.setPadding(0, cachedStatusBarHeight!!, 0, 0)
                }
                updateStatusBar(Color.BLACK, false)
            } else {
                updateAdLayouts(true)
                toolbarView?.setVisibility(View.VISIBLE)
                applyBackground()
                onFullscreenChanged(false)
                statusBarHolder?.setPadding(0, 0, 0, 0)
                updateStatusBar(backgroundColor, false)
            }
        } catch (err: Throwable) {
            ErrorLogger.log(err, "bvasfs")
        }
    }

    /**
     * Marks the viewer as exiting and shows the exit dialog. Confirming it finishes the activity.
     */
    fun showExitDialog(type: Int) {
        isNotExiting = false
        val dialog = ExitDialog(this, isThirdParty, type, object : ExitDialog.OnExitListener {
            override fun onConfirmExit() {
                this@BaseViewerActivity.finish()
            }
        })
        dialog.setupView()
        exitDialog = dialog
        dialog.show()
    }

    /**
     * With the toolbar hidden, back only leaves fullscreen. Otherwise it logs the exit and may
     * show the exit ad, and then leaves through super.
     */
    override fun onBackPressed() {
        if (toolbarView?.getVisibility() != View.VISIBLE) {
            setFullscreen(false)
        } else {
            EventLogger.SHARED.logViewEvent(if (isOverlayAd) "preview_click_exit_over_3" else "preview_click_exit_below_3")
            if (!RateManager.getInstance(this).shouldShowRateOnExit()) {
                var adShown = true
                // The exit ad is tried only for third-party opens, only when not fullscreen or
                // when isOverlayAd is set, and only when the ad manager allows it.
                if (isThirdParty && (!isFullscreen || isOverlayAd) && ExitPreviewAds.getInstance(this).canShowExitAd(this)) {
                    ExitPreviewAds.getInstance(this).showExitAd(this)
                } else {
                    adShown = false
                }
                if (adShown) {
                    EventLogger.SHARED.logAdFull("ad_full_show_quit")
                }
            }
            // Reached whether or not the ad was shown, so the activity still handles back
            // normally.
            super.onBackPressed()
        }
    }

    /**
     * Applies the locale again and updates only the dialogs that are showing. Stored dialogs that
     * are not showing are dropped, so they are rebuilt for the new configuration on next use. The
     * banner container is then chosen again for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtils.applyLocale(this@BaseViewerActivity)
        if (moreInfoDialog != null) {
            if (moreInfoDialog!!.isShowing) {
                val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                moreInfoDialog?.let {
                    // The more menu grid gets 5 columns in landscape and 4 otherwise.
                    val targetSpan = if (landscape) 5 else 4
                    it.spanCount = targetSpan
                    it.layoutManager?.spanCount = targetSpan
                    it.adapter?.notifyDataSetChanged()
                }
                moreInfoDialog?.adjustLayout()
            } else {
                moreInfoDialog = null
            }
        }
        if (jumpToPageDialog != null) {
            if (jumpToPageDialog!!.isShowing) {
                jumpToPageDialog?.adjustLayout()
            } else {
                jumpToPageDialog = null
            }
        }
        if (exitDialog != null) {
            if (exitDialog!!.isShowing) {
                exitDialog?.adjustLayout()
            } else {
                exitDialog = null
            }
        }
        if (fileInfoDialog != null) {
            if (fileInfoDialog!!.isShowing) {
                fileInfoDialog?.adjustLayout()
            } else {
                fileInfoDialog = null
            }
        }
        if (printDialog != null) {
            if (printDialog!!.isShowing) {
                printDialog?.adjustLayout()
            } else {
                printDialog = null
            }
        }
        if (renameDialog != null) {
            if (renameDialog!!.isShowing) {
                renameDialog?.adjustLayout()
            } else {
                renameDialog = null
            }
        }
        if (deleteDialog != null) {
            if (deleteDialog!!.isShowing) {
                deleteDialog?.adjustLayout()
            } else {
                deleteDialog = null
            }
        }
        updateAdLayouts(false)
    }

    override fun attachBaseContext(newBase: Context) {
        attachedContext = newBase
        super.attachBaseContext(newBase)
    }

    /**
     * On success, the title, fileUri, filePath and the "es_lfp" extra are all taken from
     * renameFileModel, so later reads of that extra from this intent get the path it holds.
     */
    override fun onFileRename(renameFileModel: FileItem, newName: String) {
        // FileProcessState.isProcessing stays true while the rename runs. The callback clears it
        // whether the rename succeeded or not.
        FileProcessState.isProcessing = true
        ProcessFileUtil.renameFile(this@BaseViewerActivity, renameFileModel, newName) { renameStatus ->
            if (renameStatus) {
                titleView?.setText(renameFileModel.name)
                fileUri = Uri.fromFile(File(renameFileModel.path))
                filePath = renameFileModel.path
                intent.putExtra("es_lfp", renameFileModel.path)
            }
            FileProcessState.isProcessing = false
        }
    }

    /**
     * Each call cancels the pending hide and posts a new one 300 ms later. Calls that come closer
     * together than that keep pushing it back.
     */
    override fun onHideRequest() {
        handler.removeCallbacks(hideToolbarRunnable)
        hideScheduled = true
        handler.postDelayed(hideToolbarRunnable, 300L)
    }

    override fun onFileDeleteConfirm(fileModelList: List<FileItem>?) {
        // FileProcessState.isProcessing is true only while the delete runs, and the completion callback resets it.
        FileProcessState.isProcessing = true
        ProcessFileUtil.deleteFiles(
            this@BaseViewerActivity,
            fileModelList,
            true
        ) { FileProcessState.isProcessing = false }
    }

    /**
     * Records the request first. It then starts checkPasswordAndLoad only when the views are bound
     * and no load has begun. Example: a call before initView only sets pendingLoad, and initView
     * later calls this again.
     */
    fun tryLoadContent() {
        pendingLoad = true
        if (!viewReady) return
        if (loadStarted) return
        checkPasswordAndLoad()
    }

    /**
     * Warms the interstitial preloader and enables the orientation listener. On later resumes it
     * reloads the portrait banner and retries a load that waited on an ad.
     */
    override fun onResume() {
        super.onResume()
        InterstitialPreloader.getInstance(this)
        isResumed = true
        // Skipped on the first resume. initView has just placed the banner through updateAdLayouts
        // at that point.
        if (!isFirstResume && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adVerticalLayout?.let {
                MainBannerAd.getInstance(this).loadBanner(this, it)
                bannerLoaded = MainBannerAd.getInstance(this).isLoaded
            }
        }

        orientationListener?.enable()
        // A delayed task runs 500 ms after every resume.
        handler.postDelayed(DelayedRunnable(this, 2), 500L)

        // Retries loading on a later resume when adWaiting is set and no load has begun.
        if (!isFirstResume && adWaiting && !loadStarted) {
            tryLoadContent()
        }

        if (isFirstResume) {
            isFirstResume = false
        }

        // Resumes the current banner view, if any, so it runs again alongside the activity.
        MainBannerAd.getInstance(this)
            .bannerLoader.bannerAd
            ?.adView?.resume()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        // Pauses orientation tracking and the banner view while the activity is not in the
        // foreground.
        super.onPause()
        isResumed = false
        orientationListener?.disable()
        MainBannerAd.getInstance(this)
            .bannerLoader.bannerAd
            ?.adView?.pause()
    }

    override fun onStart() {
        super.onStart()
        MainBannerAd.getInstance(this).addListener(bannerListener)
    }

    override fun onStop() {
        super.onStop()
        MainBannerAd.getInstance(this).removeListener(bannerListener)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(hideTitleRunnable)
        handler.removeCallbacks(hideToolbarRunnable)
        handler.removeCallbacks(deferredRunnable)

        isOverlayAd = false
        isFullscreen = false
        // Passing null removes every pending callback and message on this handler, including tasks
        // posted through other runnables.
        handler.removeCallbacksAndMessages(null)
        FileListInterstitialAd.getInstance(this).removeListener(adListener)
        ThirdPartySplashAds.getInstance(this).removeListener(adListener)
        MainBannerAd.getInstance(this).destroy(this)
    }

    /**
     * Paints the toolbar and status bar with the color chosen for the file type in loadSettings.
     */
    fun applyBackground() {
        toolbarView?.setBackgroundColor(backgroundColor)
        updateStatusBar(backgroundColor, false)
    }

    /**
     * In portrait it shows only the vertical ad container, and in any other orientation only the
     * landscape one, then loads the banner into it. In landscape fullscreen both containers are
     * hidden. When forceLoadBanner is true and the wanted container is already the only one shown,
     * it returns without reloading.
     */
    fun updateAdLayouts(forceLoadBanner: Boolean) {
        // Example: fullscreen in portrait still takes this branch, while fullscreen in landscape
        // goes to the else branch and hides both.
        if (!isFullscreen || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // After a banner error, no container changes here, and those layouts stay as
            // bannerListener left them.
            if (isBannerEnabled) {
                var targetLayout: LinearLayout?
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Skip when the portrait banner is already the one shown
                    if (forceLoadBanner && adVerticalLayout?.getVisibility() == View.VISIBLE && adLandLayout?.getVisibility() == View.GONE) {
                        return
                    }
                    adLandLayout?.setVisibility(View.GONE)
                    targetLayout = adVerticalLayout ?: return
                } else {
                    // Same early return for the landscape container when it is already the only
                    // one shown.
                    if (forceLoadBanner && adVerticalLayout?.getVisibility() == View.GONE && adLandLayout?.getVisibility() == View.VISIBLE) {
                        return
                    }
                    adVerticalLayout?.setVisibility(View.GONE)
                    targetLayout = adLandLayout ?: return
                }
                // A null container ends the method above, so the banner loads only into a bound
                // layout.
                MainBannerAd.getInstance(this).loadBanner(this, targetLayout)
            }
        } else {
            adVerticalLayout?.setVisibility(View.GONE)
            adLandLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows a toast naming the new view mode with its icon, anchored to the portrait banner when
     * visible, otherwise to the toolbar.
     */
    fun updateViewModeIcon(isSinglePage: Boolean) {
        val anchorView = if (adVerticalLayout?.getVisibility() == View.VISIBLE) adVerticalLayout else toolbarView
        val message: String
        val iconRes: Int
        // Single-page mode pairs the by-page text with the landscape icon. Continuous mode pairs
        // with the vertical icon.
        if (isSinglePage) {
            message = this@BaseViewerActivity.resources.getString(R.string.view_setting_s_by_page)
            iconRes = R.drawable.ic_landscape
        } else {
            message = this@BaseViewerActivity.resources.getString(R.string.view_setting_continuous_pages)
            iconRes = R.drawable.ic_verical
        }
        ToastUtil.showIconToast(this, message, iconRes, anchorView, 16.0f)
    }
}
