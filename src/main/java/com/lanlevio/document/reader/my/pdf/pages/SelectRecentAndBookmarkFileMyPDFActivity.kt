/*
 * Shows a multi-select list of either recently opened files or bookmarked files, picked by an int
 * extra where 10 means recent and any other value means bookmarks. readIntentExtras builds the
 * adapter over fileModels, and initViews then wires the views to it, so initViews depends on it
 * having run first. initViews loads the list on Dispatchers.IO, then refills fileModels and calls
 * refreshUi, which recounts the selection and recolors the bottom actions. The dialog callbacks
 * remove the affected items, raise RefreshFlags so other screens reload, and close the screen when
 * the adapter reports it is finished.
 */
package com.lanlevio.document.reader.my.pdf.pages

import app.ui.RecentFileSource
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.LinearLayout
import db.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.listeners.AdBannerRunnable
import base.BaseActivity
import app.click.DialogClickListener
import app.click.MultiActionClickListener
import app.click.PdfClickRouter
import app.click.ShareClickRouter
import app.click.SortClickListener
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.drojian.pdfscanner.loglib.ErrorLogger
import db.BookmarkRepo
import dialog.BookmarkFileSelectionDialog
import dialog.DeleteDialog
import dialog.RecentFileSelectionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import sort.BookmarkSortOrder
import sort.RecentSortOrder
import state.FileProcessState
import state.RefreshFlags
import util.UiHandler
import tint.ImageTintUtil

/**
 * Implements the three dialog listener interfaces so the delete, bookmark and recent dialogs can
 * hand the chosen items back to this screen.
 */
class SelectRecentAndBookmarkFileMyPDFActivity : BaseActivity(),
    DeleteDialog.OnDeleteListener,
    BookmarkFileSelectionDialog.Listener,
    RecentFileSelectionDialog.Listener {

    // region Views
    lateinit var adLayout: LinearLayout
    private var backButton: AppCompatImageView? = null
    private var selectAllButton: AppCompatImageView? = null
    private var selectCountText: AppCompatTextView? = null

    private var fileList: RecyclerView? = null
    @JvmField
    var adapter: RecentFileSource? = null
    /**
     * Holds 10 for the recent list and any other value for bookmarks; it falls back to 10 when the
     * extra is missing.
     */
    @JvmField
    var listType: Int = 10

    private var shareLayout: LinearLayout? = null
    private var removeLayout: LinearLayout? = null
    private var deleteLayout: LinearLayout? = null

    private var shareIcon: AppCompatImageView? = null
    private var removeIcon: AppCompatImageView? = null
    private var deleteIcon: AppCompatImageView? = null

    private var shareText: AppCompatTextView? = null
    private var removeText: AppCompatTextView? = null
    private var deleteText: AppCompatTextView? = null
    // endregion

    // region Data
    private var targetFilePath: String? = null
    /**
     * Passed to the adapter when it is created, and refilled in place by the loader rather than
     * replaced.
     */
    var fileModels = ArrayList<FileItem>()
    /**
     * Recomputed on every refreshUi call from the adapter's items.
     */
    var selectedCount = 0
    // endregion

    override fun getLayoutId() = R.layout.activity_select_recent_and_bookmark_file

    override fun readIntentExtras() {
        // These extra keys must match the ones written in start().
        listType = intent.getIntExtra("ei_pt", 10)
        targetFilePath = intent.getStringExtra("es_dsfmp")
        adapter = RecentFileSource(this, fileModels)

    }

    override fun initViews() {
        adLayout = findViewById(R.id.ll_ad)
        shareLayout = findViewById(R.id.ll_share)
        removeLayout = findViewById(R.id.ll_remove)
        deleteLayout = findViewById(R.id.ll_delete)

        backButton = findViewById(R.id.iv_back)
        selectAllButton = findViewById(R.id.iv_select_all)
        selectCountText = findViewById(R.id.tv_select_count)
        fileList = findViewById(R.id.rcv_select_file_list)

        shareIcon = findViewById(R.id.iv_share)
        removeIcon = findViewById(R.id.iv_remove)
        deleteIcon = findViewById(R.id.iv_delete)
        shareText = findViewById<AppCompatTextView?>(R.id.tv_share)
        removeText = findViewById<AppCompatTextView?>(R.id.tv_remove)
        deleteText = findViewById<AppCompatTextView?>(R.id.tv_delete)


        backButton?.setOnClickListener(MultiActionClickListener(this, 2))
        selectAllButton?.setOnClickListener(PdfClickRouter(this, 3))
        // Flips the tapped row's flag, redraws only that row, then calls refreshUi so the count,
        // icons and colors follow the new selection.
        adapter?.selectListener = object : RecentFileSource.OnSelectListener {
            override fun onSelect(index: Int) {
                fileModels[index].selected = !fileModels[index].selected
                adapter?.notifyItemChanged(index)
                refreshUi()
            }
        }
        fileList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        fileList?.adapter = adapter

        // The remove action means leaving the recent list for type 10 and unbookmarking otherwise,
        // so its icon and label are chosen here.
        if (this.listType == 10) {
            removeIcon?.setImageResource(R.drawable.ic_gray_remove)
            removeText?.text = getString(R.string.all_reader2_move_out)
        } else {
            removeIcon?.setImageResource(R.drawable.ic_gray_unbookmarks)
            removeText?.text = getString(R.string.dialog_remove_bookmark)
        }
        shareLayout?.setOnClickListener(ShareClickRouter(this, 2))
        removeLayout?.setOnClickListener(DialogClickListener(this, 4))
        deleteLayout?.setOnClickListener(SortClickListener(this, 2))

        UiHandler.postDelayed(AdBannerRunnable(this), 700L)
        // Runs before the data arrives, so the screen first shows zero selected with the gray
        // actions.
        refreshUi()
        launch {
            val files = withContext(Dispatchers.IO) {
                val temp = if (listType == 10) {
                    val list = ArrayList<FileItem>()
                    // Keeps only files that still exist and have a positive lastOpened. If loading
                    // throws, the error is logged and whatever was already collected is still
                    // shown.
                    try {
                        val recentFiles = LoadFileRepo.getInstance(this@SelectRecentAndBookmarkFileMyPDFActivity).loadRecentFiles()
                        for (i in recentFiles.indices) {
                            if (i >= recentFiles.size) {
                                break
                            }
                            val fileItem = recentFiles[i]
                            if (fileItem.exists()) {
                                if (fileItem.lastOpened > 0) {
                                    list.add(fileItem)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "lfdugrfl")
                    }
                    // A failing comparator is logged and the list keeps its load order.
                    try {
                        list.sortWith(RecentSortOrder.comparator)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "fmusbotd")
                    }
                    list
                } else {
                    // Copies the bookmark list into a new ArrayList, so sorting it cannot reorder
                    // the repo's list. Unlike recents, bookmarks are not filtered by existence.
                    val list = ArrayList(BookmarkRepo.getBookmarkList(this@SelectRecentAndBookmarkFileMyPDFActivity))
                    try {
                        list.sortWith(BookmarkSortOrder.comparator)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "fmusbftd")
                    }
                    list
                }
                // Clears any leftover selection flags before preselecting. For example, if the
                // screen is opened from file X, every item whose path equals X starts selected and
                // the count reads 1.
                temp.forEach { it.selected = false }
                // Preselect the file the screen was opened for
                if (!targetFilePath.isNullOrEmpty()){
                    temp.forEach { if (it.path == targetFilePath)
                        it.selected = true }
                }
                temp
            }
            // Refills the same list instance in place.
            fileModels.clear()
            fileModels.addAll(files)
            adapter?.notifyDataSetChanged()
            refreshUi()
        }
    }

    override fun onViewReady() {
    }

    override fun onDefaultAction() {

    }

    // region UI refresh
    fun refreshUi() {
        // The !! throws if the adapter is null, so the adapter must exist before any call to this
        // method.
        selectedCount = adapter?.items?.count { it.selected }!!
        // With nothing selected, the actions are drawn gray. The remove icon is swapped for
        // another drawable instead of being tinted, because its drawable differs per list type.
        if (selectedCount == 0) {
            if (this.listType == 10) {
                removeIcon?.setImageResource(R.drawable.ic_gray_remove)
            } else {
                removeIcon?.setImageResource(R.drawable.ic_gray_unbookmarks)
            }
            val gray = resources.getColor(R.color.text_gray_color)
            val colorList = ColorStateList.valueOf(gray)
            shareIcon?.let { ImageTintUtil.setTint(it, colorList) }
            deleteIcon?.let { ImageTintUtil.setTint(it, colorList) }


            shareText?.setTextColor(gray)
            removeText?.setTextColor(gray)
            deleteText?.setTextColor(gray)
        } else {

            if (this.listType == 10) {
                removeIcon?.setImageResource(R.drawable.ic_remove_black)
            } else {
                removeIcon?.setImageResource(R.drawable.ic_unbookmarks_black)
            }
            val gray = resources.getColor(R.color.text_color)
            val colorList = ColorStateList.valueOf(gray)
            shareIcon?.let { ImageTintUtil.setTint(it, colorList) }
            deleteIcon?.let { ImageTintUtil.setTint(it, colorList) }


            shareText?.setTextColor(gray)
            removeText?.setTextColor(gray)
            deleteText?.setTextColor(gray)
        }
        // Shows the unselect-all icon when every item is selected and the select-all icon
        // otherwise.
        val allSelected = adapter?.isAllSelected() == true
        if (allSelected) {
            selectAllButton?.setImageResource(R.drawable.ic_unselect_all)
        } else {
            selectAllButton?.setImageResource(R.drawable.ic_select_all)
        }
        selectCountText?.text = getString(R.string.x_selected, selectedCount.toString())
    }


    // endregion

    // region Listeners
    override fun onRecordsRemoved(selected: List<FileItem>) {
        // Removes the favorite mark from each item, deletes the records, and flags the recent,
        // file and bookmark views for reload. It finishes when removeItems returns true.
        selected.forEach { it.updateFavorite(false) }
        DBDataRepo.getInstance(this).removeRecords(selected)
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needReloadFiles = true
        RefreshFlags.needRefreshBookmark = true
        val finished = adapter?.removeItems(selected) ?: false
        refreshUi()
        if (finished) finish()
    }

    override fun onFileDeleteConfirm(selected: List<FileItem>) {
        // Cleared once both the real files and the app data are deleted
        FileProcessState.isProcessing = true
        var deleteAppDataComplete = false
        var deleteRealFilesComplete = false
        ProcessFileUtil.deleteFiles(this, selected, onRealFilesDeleted = {
            deleteRealFilesComplete = true
            if (deleteAppDataComplete) {
                FileProcessState.isProcessing = false
            }
        }) {
            // Removes the items the callback reports, which are not necessarily the full selected
            // list.
            val f = adapter?.removeItems(it) ?: false
            deleteAppDataComplete = true
            if (deleteRealFilesComplete) {
                FileProcessState.isProcessing = false
            }
            refreshUi()
            RefreshFlags.needRefreshRecent = true
            RefreshFlags.needRefreshBookmark = true
            RefreshFlags.needReloadFiles = true
            if (f) finish()
        }
    }


    /**
     * Setting lastOpened to 0 matches the loader's filter, so the cleared files do not come back
     * on the next load. The bookmark flag is left untouched here.
     */
    override fun onClearRecent(selected: List<FileItem>) {
        selected.forEach { it.lastOpened = 0L }
        DBDataRepo.getInstance(this).clearRecords(selected)
        RefreshFlags.needReloadFiles = true
        RefreshFlags.needRefreshRecent = true
        val finished = adapter?.removeItems(selected) ?: false
        refreshUi()
        if (finished) finish()
    }

    // endregion

    companion object {

        /**
         * Adds the path extra only when initialFile and its path are both non-null. Without it,
         * nothing is preselected.
         */
        fun start(context: Activity, type: Int, initialFile: FileItem?) {
            val intent = Intent(context, SelectRecentAndBookmarkFileMyPDFActivity::class.java)
            intent.putExtra("ei_pt", type)
            if (initialFile != null) {
                val path = initialFile.path
                if (path != null) {
                    intent.putExtra("es_dsfmp", path)
                }
            }
            context.startActivity(intent)
        }
    }
}
