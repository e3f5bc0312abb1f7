/*
 * Shows a folder browser whose state is a stack of directory paths, with the last entry as the
 * folder on screen. Every move changes the stack, pushes the new path list to the breadcrumb
 * adapter and then reloads the listing. Moves are opening a sub-folder from the file list, tapping
 * a breadcrumb, or pressing back. The starting folder comes from the intent and must be on the
 * stack before initViews does its first load. RefreshState.needRefresh lets other screens ask for
 * a reload the next time this one resumes.
 */
package com.lanlevio.document.reader.my.pdf.pages

import ads.AppOpenAdManager
import ads.FileListBannerAd
import ads.FileListInterstitialAd
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.click.SearchClickListener
import app.click.ToolbarClickListener
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.adapter.StorageDirAdapter
import com.lanlevio.document.reader.my.pdf.adapter.StorageFileAdapter
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.drojian.pdfscanner.loglib.ErrorLogger
import base.BaseActivity
import comparators.FileComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogHelper
import model.FileItem
import state.RefreshState
import util.FileTypeUtil
import java.io.File

class StorageMyPDFActivity : BaseActivity(), StorageDirAdapter.DirClickListener,
    StorageFileAdapter.StorageFileClickListener {

    private var emptyView: View? = null
    private var fileRecyclerView: RecyclerView? = null
    private var adContainer: LinearLayout? = null
    private var fileAdapter: StorageFileAdapter? = null
    private var dirAdapter: StorageDirAdapter? = null

    /**
     * Navigation path with the current folder last; the first entry is the start folder from the
     * intent, and back pops only while more than one entry remains.
     */
    private var dirStack = ArrayList<String>()


    override fun getLayoutId() = R.layout.activity_storage

    override fun initViews() {
        emptyView = findViewById(R.id.cl_empty)
        fileRecyclerView = findViewById(R.id.rcv_file_list)
        adContainer = findViewById(R.id.ll_ad)

        findViewById<View>(R.id.iv_close).setOnClickListener(
            SearchClickListener(
                    this@StorageMyPDFActivity,
                    3
                )
        )
        findViewById<View>(R.id.iv_search)
            .setOnClickListener(ToolbarClickListener(this, 2))
        //设置不同的适配器
        fileAdapter = StorageFileAdapter(this, this)
        dirAdapter = StorageDirAdapter(this, this)
        fileRecyclerView?.adapter = fileAdapter
        fileRecyclerView?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcv_dir_list)?.also {
            it.adapter = dirAdapter
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
        // Runs after both adapters are attached, so the first listing and the breadcrumb both come
        // from the intent's start folder.
        setFileAdapterList()
        dirAdapter?.updatePaths(dirStack)

        adContainer?.let { FileListBannerAd.getInstance(this).showBanner(this, it) }
    }


    override fun onPostInit() {}

    /**
     * 设置文件适配器数据，(定位:整个目录遍历)
     */
    private fun setFileAdapterList() {
        // Listing and conversion run on IO while UI changes run on Main; calls that overlap each
        // start their own coroutine.
        launch(Dispatchers.Main) {
            // 1. 获取文件列表
            val path = dirStack.lastOrNull()
            val dir = path?.let { File(it) }
            // An empty stack or a path that is not a directory gives null, which ends up showing
            // the empty view.
            val files = if (dir != null && dir.isDirectory) {
                withContext(Dispatchers.IO) {
                    // listFiles returns null on an I/O error or when access is denied, and that is
                    // handled the same way as an empty folder.
                    dir.listFiles()
                }
            } else {
                null
            }

            var fileModelList: ArrayList<FileItem>? = null
            // 2. 转换成 FileItem 列表
            if (files != null && files.isNotEmpty()) {
                fileModelList = withContext(Dispatchers.IO) {
                    val list = ArrayList(files.map { file ->
                        FileItem.fromFile(file)
                    })
                    // 排序出错时只记录日志，保留未排序的列表
                    try {
                        list.sortWith(FileComparator("file_date", "des"))
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "fmusl")
                    }
                    list
                }
            }
            // 3. 在主线程更新 UI
            // 更新适配器

            fileModelList?.let {
                // Runs only for a non-empty result; an empty folder keeps the old items in the
                // adapter but hides the list below.
                fileAdapter?.items = it
                fileAdapter?.notifyDataSetChanged()
            }

            // 更新 UI 可见性
            if (fileModelList.isNullOrEmpty()) {
                emptyView?.visibility = View.VISIBLE
                fileRecyclerView?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                fileRecyclerView?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 点击了文件总点击事件
     */
    override fun onFileClick(fileModel: FileItem) {

        // Clicks are ignored while the app-open ad manager reports throttling.
        if (AppOpenAdManager.getInstance(this).isThrottled()) {
            return
        }

        //是否可以打开
        val isSupportFile = ProcessFileUtil.isSupportedType(fileModel.type)
        if (isSupportFile) {
            if (ProcessFileUtil.isImageType(fileModel.type)) {
                EventLogger.SHARED.logDirectories("directories_img_click")
            }

            // Loads the repository's version of the file off the main thread and falls back to the
            // clicked item when the load returns null.
            launch {
                val appFileModel = withContext(Dispatchers.IO) {
                    LoadFileRepo.getInstance(this@StorageMyPDFActivity)
                        .load(fileModel.path)
                }
                ProcessFileUtil.openFile(
                    this@StorageMyPDFActivity,
                    appFileModel ?: fileModel,
                    12
                )
            }

        } else {
            val file = File(fileModel.path)
            // A real file of an unsupported type gets a dialog; anything else, such as a
            // directory, is pushed as the new current folder.
            if (file.isFile) {
                EventLogger.SHARED.logDirectories("directories_notsupp_open_${FileTypeUtil.typeName(file.name.lowercase())}")
                DialogHelper.create(this).show()
            } else {
                dirStack.add(fileModel.path)
                dirAdapter?.updatePaths(dirStack)
                setFileAdapterList()
            }
        }
    }

    override fun onBackPressed() {
        // Back goes up one level, so [A, A/B] becomes [A]; with only the start folder left, the
        // activity closes.
        if (dirStack.size > 1) {
            dirStack.removeAt(dirStack.lastIndex)
            dirAdapter?.updatePaths(dirStack)
            setFileAdapterList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        FileListInterstitialAd.getInstance(this).loadIfAllowed(this)
        //太耗时、cpu跟内存占用了・需要刷新的时候再去刷新
        if (RefreshState.needRefresh) {
            RefreshState.needRefresh = false
            setFileAdapterList()
        }
    }

    override fun initWindowAndIntent() {

        val statusBarColor = resources.getColor(R.color.white)
        val winSet = window
        winSet?.let {
            // Light status and navigation bar flags exist only from API 23, so older devices keep
            // their default bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.setStatusBarColor(statusBarColor)
                val decor = it.decorView
                decor.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        //全局标识有新文件
        RefreshState.needRefresh = false

        //跳转页面的额外传参判断
        intent.getStringExtra("es_fp")?.let {
            // An empty extra adds nothing, which leaves the stack empty and shows the empty view.
            if (it.isNotEmpty()){
                dirStack.add(it)
            }
        }
    }

    /**
     * 目录的点击事件
     */
    override fun onDirClick(dirPath: String) {
        // Pops from the top until dirPath is on top: [A, A/B, A/B/C] with A/B clicked becomes [A,
        // A/B]; if dirPath is absent, the stack empties completely.
        var k = dirStack.size - 1
        while (k > -1 ) {
            if (dirStack[k] != dirPath){
                dirStack.removeAt(k)
                k--
            }else break
        }
        dirAdapter?.updatePaths(dirStack)
        setFileAdapterList()
    }

    /**
     * Listener callback that reloads the current folder without changing the stack.
     */
    override fun refreshFileList() {
        setFileAdapterList()
    }
}
