/*
 * Lists one type of document from the shared file index. initViews shows only the type 100 row,
 * then reads the index at once if it is loaded or asks for a scan with this activity as listener.
 * loadFiles filters and sorts on the IO dispatcher, leaves select mode and hands a rewrapped list
 * to the adapter; every setDataList follows a prepareList, so dataList and the adapter stay in
 * step. Reloads also follow a rename, refreshFileList and a resume with needReloadFiles set.
 */
package com.lanlevio.document.reader.my.pdf.pages

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import db.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.click.DebugClickRouter
import app.click.LanguageClickRouter
import app.click.LoadingClickListener
import app.click.SearchFieldClickListener
import app.click.SelectAllClickRouter
import app.ui.AdFileListAdapter
import app.ui.ViewClickListener
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import comparators.FileComparator
import config.ConfigProvider
import dialog.DeleteDialog
import dialog.MoreInfoDialog
import dialog.RenameDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MoreIconResolver
import model.FileItem
import state.RefreshFlags
import ui.listeners.FileListCallbackHolder
import ui.listeners.FileListItemClickListener
import ui.listeners.FileListSwipeListener
import ui.listeners.FileMenuListener
import kotlin.jvm.internal.Ref

/**
 * The documents of one type (all, pdf, word, excel, ppt, txt, image) from the file index, with a
 * loading / native-ad row (type 100) on top, sort, select mode, swipe-to-delete and the row menu.
 */
class FileListMyPDFActivity : BaseActivity(), FileListAdapter.OnFileItemListener,
    RenameDialog.OnRenameListener, DeleteDialog.OnDeleteListener, LoadFileRepo.Listener {

    /** 0 all, 1 pdf, 2 word (with rtf), 3 excel, 4 ppt, 5 txt, 6 image. */
    @JvmField
    var fileType = 0

    /** The home tile that opened the list ("pdf_file" ...). */
    @JvmField
    var mode = "all_file"

    @JvmField
    var recyclerView: SwipeRecyclerView? = null

    /**
     * Once built by prepareList, index 0 holds the type 100 row, so the first document sits at
     * position 1.
     */
    @JvmField
    var dataList = ArrayList<FileItem>()

    @JvmField
    var adapter: AdFileListAdapter? = null

    @JvmField
    var selectMode = false

    private var emptyView: View? = null
    private var toolbar: View? = null
    private var selectBar: View? = null
    private var deleteBar: View? = null
    private var selectCountText: TextView? = null
    private var selectAllIcon: AppCompatImageView? = null

    override fun getLayoutId() = R.layout.activity_file_list

    override fun readIntentExtras() {
        mode = intent.getStringExtra("es_it") ?: "all_file"
        // An unknown or missing mode falls back to 0, the all list: "ppt_files" gives 4, "xyz"
        // gives -1 and then 0.
        fileType = getModeIndex(mode)
    }

    override fun initViews() {
        toolbar = findViewById(R.id.cl_toolbar)
        selectBar = findViewById(R.id.cl_select_bar)
        deleteBar = findViewById(R.id.ll_delete)
        emptyView = findViewById(R.id.cl_empty)
        selectCountText = findViewById(R.id.tv_select_count)
        selectAllIcon = findViewById(R.id.iv_select_all)
        // getModeIndex keeps fileType in 0..6, the index range of TITLES.
        findViewById<TextView>(R.id.tv_title).setText(TITLES[fileType])
        findViewById<View>(R.id.iv_back).setOnClickListener(DebugClickRouter(this, 2))
        findViewById<View>(R.id.iv_search).setOnClickListener(ViewClickListener(this, 4))
        findViewById<View>(R.id.iv_sort).setOnClickListener(SearchFieldClickListener(this, 3))
        findViewById<View>(R.id.iv_choose).setOnClickListener(LoadingClickListener(this, 4))
        findViewById<View>(R.id.iv_close_select).setOnClickListener { onBackPressed() }
        selectAllIcon?.setOnClickListener(SelectAllClickRouter(this, 2))
        deleteBar?.setOnClickListener(LanguageClickRouter(this, 2))

        val list = findViewById<SwipeRecyclerView>(R.id.rcv_file_list)
        recyclerView = list
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.setSwipeMenuCreator { _, rightMenu, position ->
            if (position < dataList.size && dataList[position].type != 100) {
                rightMenu.addMenuItem(
                    SwipeMenuItem(this).setBackgroundColorResource(R.color.delete_red)
                        .setText(R.string.delete).setTextColor(getColor(R.color.white))
                        .setWidth(resources.getDimensionPixelSize(R.dimen.swipe_menu_width))
                        .setHeight(RecyclerView.LayoutParams.MATCH_PARENT)
                )
            }
        }
        list.setOnItemMenuClickListener(FileListSwipeListener(this))
        list.setOnItemClickListener(FileListCallbackHolder(this))
        list.setOnItemLongClickListener(FileListItemClickListener(this))
        // Starts with just the type 100 row, so that row shows before any document has been read.
        dataList = prepareList(this, ArrayList())
        val fileAdapter = AdFileListAdapter(this, dataList, this, fileType)
        adapter = fileAdapter
        list.adapter = fileAdapter
        updateSelectMode(false, false)
        val repo = LoadFileRepo.getInstance(this)
        // load calls onFileListChanged on the main thread after the scan, and that reads the new
        // index through loadFiles.
        if (repo.isLoaded()) loadFiles() else repo.load(this)
    }

    /** The index finished loading. */
    override fun onFileListChanged() {
        loadFiles()
    }

    /** Reads this type's documents from the index, sorted as chosen in the sort dialog. */
    private fun loadFiles() {
        launch {
            val files = withContext(Dispatchers.IO) {
                val config = ConfigProvider.getInstance(this@FileListMyPDFActivity)
                val result = ArrayList<FileItem>()
                for (file in LoadFileRepo.getInstance(this@FileListMyPDFActivity).getAllFiles()) {
                    // && binds before ||: the all list takes any supported item, each list takes
                    // its own type, and the word list (2) also takes type 7, so an rtf shows under
                    // word.
                    if (fileType == 0 && file.isSupported() || file.type == fileType || fileType == 2 && file.type == 7) {
                        result.add(file)
                    }
                }
                // Sort keys are read from the config on every load, so a new choice in the sort
                // dialog applies on the next reload.
                result.sortWith(FileComparator(config.sortContentType, config.sortOrderType))
                result
            }
            // A reload leaves select mode first, passing null as the selection, before the new
            // rows go in.
            if (selectMode) {
                adapter?.setSelectionMode(false, null)
                updateSelectMode(false, false)
            }
            dataList = prepareList(this@FileListMyPDFActivity, files)
            adapter?.setDataList(dataList)
            // Tested on files, not dataList, which always holds the type 100 row.
            emptyView?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun refreshFileList() {
        loadFiles()
    }

    override fun onResume() {
        super.onResume()
        // markChanged in ProcessFileUtil sets this flag after a rename or a delete, and this
        // screen reads it on each resume.
        if (RefreshFlags.needReloadFiles) {
            loadFiles()
        }
    }

    fun getModeIndex(mode: String): Int = MODES.indexOf(mode).coerceAtLeast(0)

    /** The event category of a list type (the same index space). */
    fun mapFileType(type: Int): Int = type

    fun openFile(item: FileItem) {
        // The type 100 row is no file, so a tap on it opens nothing.
        if (item.type == 100) return
        // fileType goes as the from value; ProcessFileUtil stores now as the last-opened time of a
        // supported type before the viewer starts.
        ProcessFileUtil.openFile(this, item, fileType)
    }

    /** Shows or hides the selection bar; refresh recounts the ticked rows. */
    fun updateSelectMode(on: Boolean, refresh: Boolean) {
        selectMode = on
        toolbar?.visibility = if (on) View.GONE else View.VISIBLE
        selectBar?.visibility = if (on) View.VISIBLE else View.GONE
        deleteBar?.visibility = if (on) View.VISIBLE else View.GONE
        recyclerView?.isSwipeItemMenuEnabled = !on
        updateSelection(on, refresh)
    }

    fun updateSelection(show: Boolean, refresh: Boolean) {
        // Nothing is recounted unless select mode is on and refresh is asked;
        // updateSelectMode(false, false) only hides the bars.
        if (!show || !refresh) return
        val selected = adapter?.getSelectedItems()?.size ?: 0
        // Three ticked rows give x_selected with "3".
        selectCountText?.text = getString(R.string.x_selected, selected.toString())
        // ic_unselect_all while the adapter reports every row ticked, ic_select_all otherwise.
        selectAllIcon?.setImageResource(
            if (adapter?.isAllSelected() == true) R.drawable.ic_unselect_all else R.drawable.ic_select_all
        )
    }

    override fun onBackPressed() {
        // In select mode, back leaves select mode and redraws the rows instead of closing the
        // screen.
        if (selectMode) {
            adapter?.setSelectionMode(false, null)
            updateSelectMode(false, false)
            dataList = prepareList(this, dataList)
            adapter?.setDataList(dataList)
        } else {
            super.onBackPressed()
        }
    }

    /** The star of a row was tapped; the item already holds the new state. */
    override fun onItemClick(path: FileItem, pos: Int) {
        val repo = DBDataRepo.getInstance(this)
        // A ticked star adds a bookmark record and an unticked one deletes it; each logs its own
        // event with the list type and the item's type.
        if (path.isFavorite) {
            EventLogger.SHARED.logFileMarkClick(fileType, path.type)
            repo.addBookmark(path)
        } else {
            EventLogger.SHARED.logFileUnmarkClick(fileType, path.type)
            repo.deleteBookmark(path)
        }
        RefreshFlags.needRefreshBookmark = true
    }

    override fun onMoreClick(path: FileItem) {
        EventLogger.SHARED.logFileMoreClick(fileType, path.type)
        MoreInfoDialog.create(this, fileType, MoreIconResolver.getMenuItems(this, 0), path, FileMenuListener(this)).show()
    }

    override fun onFileRename(file: FileItem, newName: String) {
        // The rename runs on a background thread and the callback on the main thread; on success
        // the item and the index already hold the new path, so loadFiles picks it up, and on
        // failure the list stays as it is.
        ProcessFileUtil.renameFile(this, file, newName) { renamed ->
            if (renamed) loadFiles()
        }
    }

    override fun onFileDeleteConfirm(files: List<FileItem>) {
        DeleteConfirmRunnable(this, ArrayList(files), Ref.BooleanRef(), Ref.BooleanRef()).run()
        // The rows leave the list here; removeAll matches by FileItem equality.
        dataList.removeAll(files)
        if (selectMode) {
            adapter?.setSelectionMode(false, null)
            updateSelectMode(false, false)
        }
        // Rewrapping puts a fresh type 100 row on top and drops the old one.
        dataList = prepareList(this, dataList)
        adapter?.setDataList(dataList)
        // Empty only when nothing but the type 100 row is left.
        emptyView?.visibility = if (dataList.any { it.type != 100 }) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The position in MODES is the fileType code, and TITLES follows the same order.
         */
        private val MODES = listOf(
            "all_file", "pdf_file", "word_file", "excel_file", "ppt_files", "txt_files", "image_files"
        )
        private val TITLES = intArrayOf(
            R.string.search_tab_all, R.string.search_tab_pdf, R.string.search_tab_word,
            R.string.search_tab_excel, R.string.search_tab_ppt, R.string.search_tab_txt,
            R.string.search_tab_image
        )

        @JvmStatic
        fun start(context: Context, itemType: String, pos: Int) {
            context.startActivity(
                Intent(context, FileListMyPDFActivity::class.java).putExtra("es_it", itemType)
            )
        }

        /** The list as shown: the file rows under one loading / native-ad row (type 100). */
        @JvmStatic
        fun prepareList(activity: FileListMyPDFActivity, list: ArrayList<FileItem>): ArrayList<FileItem> {
            val result = ArrayList<FileItem>(list.size + 1)
            result.add(FileItem().apply { type = 100; name = "" })
            // Old type 100 rows are dropped, so rewrapping a shown list keeps just one: [ad, a, b]
            // gives [new ad, a, b].
            list.filterTo(result) { it.type != 100 }
            return result
        }
    }
}
