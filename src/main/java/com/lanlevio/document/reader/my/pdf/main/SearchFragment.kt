/*
 * Hosts a search screen: a text field above a ViewPager2 of file pages, with a TabLayout for the
 * pages, where page 0 uses a white theme and pages 1 to 6 each have their own colors. refreshData
 * loads every supported file on the IO dispatcher and gives the list to the FileSearchVPAdapter.
 * syncSearchText passes every edit of the field to the adapter as its searchText. Page changes set
 * currentTab, which applyTheme and the tab listener read to color the toolbar, tabs, status bar
 * and field. Row actions and the rename and delete dialogs call back into the listener overrides,
 * which set FileProcessState.isProcessing while a file operation runs and then refresh the
 * adapter.
 */
package com.lanlevio.document.reader.my.pdf.main

import app.analytics.EventLogger
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import db.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import base.FragmentTracker
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.adapter.FileSearchAdapter
import com.lanlevio.document.reader.my.pdf.adapter.FileSearchVPAdapter
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.drojian.pdfscanner.loglib.ErrorLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dialog.DeleteDialog
import dialog.MoreInfoDialog
import dialog.RenameDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdController
import manager.PageManager
import menu.MoreIconResolver
import model.FileItem
import state.RefreshFlags
import search.SearchMoreDialogCallback
import search.SearchTabConfigStrategy
import state.FileProcessState
import toast.ToastUtil
import tint.ImageTintUtil

class SearchFragment : BaseFragment(), FileSearchAdapter.SearchItemListener,
    RenameDialog.OnRenameListener,
    DeleteDialog.OnDeleteListener,
    FileSearchVPAdapter.PageScrollListener {
    /**
     * Page index requested for this screen, 0 to 6: set from the intent extra, from a selected
     * tab, or from restored state; initViews turns it into the starting page.
     */
    private var fileType: Int = 0
    /**
     * Index of the page the pager shows, updated in onPageSelected; applyTheme and the tab
     * listener both key their colors off it.
     */
    private var currentTab: Int = 0

    private var toolbarLayout: ConstraintLayout? = null
    /**
     * Exposed as a plain Java field, so code outside this class can reach the field directly
     * without a getter.
     */
    @JvmField
    var searchEditText: EditText? = null
    private var clearIcon: AppCompatImageView? = null
    private var backText: AppCompatTextView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var searchAdapter: FileSearchVPAdapter? = null

    /**
     * Map from view ids to views; it is emptied whenever the view hierarchy is torn down or the
     * cache is cleared, so no stale views stay in it.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            FragmentTracker.track(this, it)
        }
        // Shows the keyboard after 400 ms; if searchEditText has not been bound by then, the block
        // does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            searchEditText?.let {
                val inputMethodManager =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(it, 0)
            }
        }, 400)
        // Reloads only when an adapter already exists but holds no files, as happens on a later
        // attach; on the first attach the adapter is still null and initViews loads the data
        // instead.
        searchAdapter?.let { adapter ->
            if (adapter.fileModelList.size == 0) {
                refreshData()
            }
        }
    }

    /**
     * Key under which currentTab is written to the saved instance state.
     */
    private var tabStateKey = "k_stab"
    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun initViews(context: Context) {
        toolbarLayout = findCachedViewById(R.id.cl_toolbar) as ConstraintLayout?
        searchEditText = findCachedViewById(R.id.et_search_text) as EditText?
        clearIcon = findCachedViewById(R.id.iv_clear) as AppCompatImageView?
        backText = findCachedViewById(R.id.tv_back) as AppCompatTextView?
        viewPager = findCachedViewById(R.id.vp_content) as ViewPager2?
        tabLayout = findCachedViewById(R.id.tab_layout) as TabLayout?
        applyTheme()

        // Flag raised by onFavoriteClick; it is cleared before the page refresh so one change
        // triggers only one refresh. On a first initViews searchAdapter is still null here, so the
        // refresh only runs for an adapter kept from an earlier view.
        if (RefreshFlags.searchChanged) {
            RefreshFlags.searchChanged = false
            searchAdapter?.refreshPage(currentTab)
        }

        // The TextWatcher is added further down, so this reset does not fire it; syncSearchText is
        // called by hand to pass the empty text to the adapter.
        searchEditText?.setText("")
        syncSearchText()

        // Posted so focus is requested after the view is laid out.
        searchEditText?.post {
            searchEditText?.requestFocus()
        }

        activity?.let { PageManager.getInstance(it).attach(it) }

        backText?.setOnClickListener {
            activity?.onBackPressed()
        }

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon stays INVISIBLE rather than GONE, so the field keeps its width
                // whether or not there is text.
                if (s == null || s.isEmpty()) {
                    clearIcon?.visibility = View.INVISIBLE
                } else {
                    clearIcon?.visibility = View.VISIBLE
                }
                syncSearchText()
            }
        })

        searchEditText?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // On the keyboard's search action it syncs the text, drops focus from any focused view and
        // hides the keyboard, then returns true to consume the action; any other action returns
        // false and gets default handling.
        searchEditText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                syncSearchText()
                v.rootView.findFocus()?.clearFocus()
                val inputMethodManager =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }

        clearIcon?.setOnClickListener {
            searchEditText?.setText("")
        }

        // page to open first; unknown file types fall back to the first page
        val startPage = when (fileType) {
            // Types 1 to 6 map to the page of the same index; any other value, such as 9 or -1,
            // opens page 0.
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> 0
        }
        tabLayout?.let { tab ->
            val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Removing the custom view makes an unselected tab fall back to the
                    // TabLayout's own text colors.
                    tab?.setCustomView(null as View?)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Maps positions 1 to 6 to themselves and anything else, including a null tab,
                    // to 0.
                    fileType = when (tab?.position ?: 0) {
                        1 -> {
                            1
                        }

                        2 -> {
                            2
                        }

                        3 -> {
                            3
                        }

                        4 -> {
                            4
                        }

                        5 -> {
                            5
                        }

                        6 -> {
                            6
                        }

                        else -> {
                            0
                        }
                    }
                    // Styling goes on only when the selected tab matches the page recorded by
                    // onPageSelected; otherwise the tab keeps its default look.
                    if (fileType != currentTab) return
                    if (tab == null) {
                        return
                    }
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.item_tab)
                    }
                    val customView = tab.customView
                    val tagContent = customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                    tagContent?.text = tab.text
                    tagContent?.setTextAppearance(context, R.style.TabLayoutStyle)
                    if (tagContent == null) {
                        return
                    }
                    // Tab 0 sits on a white background, so it uses the main color; other tabs sit
                    // on colored backgrounds and use white, as applyTheme does for the rest of the
                    // toolbar.
                    var labelColor = R.color.main_color
                    if (tab.position == 0) labelColor = R.color.main_color
                    else labelColor = R.color.white
                    tagContent.setTextColor(
                        resources.getColor(
                            labelColor
                        )
                    )

                }
            }
            tab.addOnTabSelectedListener(tabSelectedListener)
        }


        viewPager?.let { pager ->

            val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Order matters: currentTab must be updated before applyTheme runs, because
                    // applyTheme picks every color from it.
                    currentTab = position

                    // Rebinds the newly shown page so it reflects the current search text and
                    // list.
                    viewPager?.adapter?.notifyItemChanged(position)
                    applyTheme()
                }
            }
            pager.registerOnPageChangeCallback(pageCallback)

        }


        val fileModelList = ArrayList<FileItem>()
        // The adapter starts with an empty list; refreshData at the end of this method replaces it
        // with the loaded files.
        searchAdapter = FileSearchVPAdapter(context, fileModelList, this, this)
        viewPager?.adapter = searchAdapter
        viewPager?.setCurrentItem(1, false)
        viewPager?.setCurrentItem(startPage, false)

        // bind tabs and viewpage
        if (tabLayout != null && viewPager != null) {
            // The mediator needs the adapter already set on the pager, so it is attached only
            // after the adapter assignment above.
            val tabMediator =
                TabLayoutMediator(tabLayout!!, viewPager!!, SearchTabConfigStrategy(this))
            tabMediator.attach()
        }

        searchEditText?.post {
            searchEditText?.let {
                val inputMethodManager =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(it, 0)
            }
        }
        // Loads the files once the views are bound; the list appears when the IO work finishes.
        refreshData()
    }


    fun applyTheme() {
        // Returns without change when the fragment is not attached, since the colors are read from
        // resources.
        val context = this.context ?: return
        // For example currentTab 3 gives the excel background on the toolbar, tabs and status bar,
        // with white text from the else branch below.
        val backgroundColor = when (currentTab) {
            1 -> R.color.pdf_file_list_bg
            2 -> R.color.word_file_list_bg
            3 -> R.color.excel_file_list_bg
            4 -> R.color.ppt_file_list_bg
            5 -> R.color.txt_file_list_bg
            6 -> R.color.image_file_list_bg
            else -> R.color.white
        }

        toolbarLayout?.setBackgroundColor(resources.getColor(backgroundColor))
        tabLayout?.setBackgroundColor(resources.getColor(backgroundColor))

        // Page 0 has a white background, so text, hint, tab and icon colors switch to dark values;
        // every other page uses white on its colored background.
        if (currentTab == 0) {
            val activity = this.activity
            val statusBarColor = context.resources.getColor(backgroundColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity?.window?.statusBarColor = statusBarColor
                // dark status bar and navigation bar icons on the light background
                activity?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            backText?.setTextColor(resources.getColor(R.color.text_color))
            tabLayout?.setTabTextColors(
                    resources.getColor(R.color.text_gray_color),
                    resources.getColor(R.color.text_blue_color)
            )
            tabLayout?.setSelectedTabIndicatorColor(resources.getColor(R.color.text_blue_color))
            searchEditText?.setTextColor(resources.getColor(R.color.text_color))
            searchEditText?.setHintTextColor(resources.getColor(R.color.search_hint_text_color))
            clearIcon?.let {
                ImageTintUtil.setTint(
                    it, ColorStateList.valueOf(
                        resources.getColor(R.color.close_icon_color)
                    )
                )
            }
        } else {
            val activity = this.activity
            val statusBarColor = context.resources.getColor(backgroundColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity?.window?.statusBarColor = statusBarColor
                // light status bar icons on the colored background
                activity?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            backText?.setTextColor(resources.getColor(R.color.white))
            tabLayout?.setTabTextColors(
                    resources.getColor(R.color.search_tab_text_color),
                    resources.getColor(R.color.white)
            )
            tabLayout?.setSelectedTabIndicatorColor(resources.getColor(R.color.white))
            searchEditText?.setTextColor(resources.getColor(R.color.white))
            searchEditText?.setHintTextColor(resources.getColor(R.color.search_tab_hint_text_color))
            clearIcon?.let {
                ImageTintUtil.setTint(it, ColorStateList.valueOf(resources.getColor(R.color.white)))
            }
        }

        // search edit back
        val searchEdBg = when (currentTab) {
            1 -> R.drawable.shape_bg_search_ed_pdf
            2 -> R.drawable.shape_bg_search_ed_word
            3 -> R.drawable.shape_bg_search_ed_excel
            4 -> R.drawable.shape_bg_search_ed_ppt
            5 -> R.drawable.shape_bg_search_ed_txt
            // Page 6 reuses the txt field background.
            6 -> R.drawable.shape_bg_search_ed_txt
            else -> R.drawable.shape_bg_search_ed
        }
        searchEditText?.setBackgroundResource(searchEdBg)

        // set viewpage back
        viewPager?.setBackgroundResource(R.drawable.shape_bg_gray_content)

    }

    fun syncSearchText() {
        // A null field or text counts as an empty query.
        val textStr = searchEditText?.text?.toString() ?: ""
        searchAdapter?.let { adapter ->
            adapter.searchText = textStr
            // Redraws every page, since each one filters by the same searchText.
            adapter.notifyDataSetChanged()
        }
    }


    override fun initFromIntent(context: Context) {
        // Page 0 has the light theme, so status bar icons are set dark before the views are built.
        if (currentTab == 0) {
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Missing extra or activity gives 0, which initViews maps to page 0.
        fileType = activity?.intent?.getIntExtra("ei_ft", 0) ?: 0
    }

    override fun onMoreClick(fileModel: FileItem) {
        EventLogger.SHARED.logFileMoreClick(13, fileModel.type)
        val context = this.context
        // Needs both a context for the menu items and a BaseActivity to host the dialog; otherwise
        // the click is ignored.
        if (context == null || activity !is BaseActivity) return
        val baseActivity = activity as BaseActivity
        MoreInfoDialog.create(
            baseActivity,
            13,
            MoreIconResolver.getMenuItems(context, 1),
            fileModel,
            SearchMoreDialogCallback(baseActivity, this)
        ).show()
    }

    override fun onItemClick(fileModel: FileItem) {
        if (activity !is BaseActivity) return
        val baseActivity = activity as BaseActivity
        // Taps are ignored while an ad is on screen, so no file opens behind it.
        if (AdController.getInstance(baseActivity).isAdShowing()) {
            return
        }
        ProcessFileUtil.openFile(baseActivity, fileModel, 13)
    }

    override fun onFavoriteClick(fileModel: FileItem) {
        // The four flags are raised before the context check, so other screens refresh even if
        // this fragment has detached.
        RefreshFlags.needRefreshRecent = true
        RefreshFlags.needReloadFiles = true
        RefreshFlags.needRefreshBookmark = true
        RefreshFlags.searchChanged = true
        val context = this.context ?: return
        // Adds the file to bookmarks when the item reports favorite and removes it otherwise, with
        // a matching toast and event.
        if (fileModel.isFavorite()) {
            EventLogger.SHARED.logFileMarkClick(13, fileModel.type)
            ToastUtil.showBookmarkAdded(context, tabLayout, 0f)
            DBDataRepo.getInstance(context).addBookmark(fileModel)
        } else {
            EventLogger.SHARED.logFileUnmarkClick(13, fileModel.type)
            ToastUtil.showBookmarkRemoved(context, tabLayout, 0f)
            DBDataRepo.getInstance(context).deleteBookmark(fileModel)
        }
    }

    fun onNoFiles() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    override fun clearFindViewByIdCache() {
        cachedViews.clear()
    }

    /**
     * Hides the keyboard when the user drags the list; HIDE_NOT_ALWAYS leaves it open if it was
     * shown explicitly. Errors are only printed.
     */
    override fun onDragging() {
        searchEditText?.let {
            val context: Context = this@SearchFragment.context ?: return
            val windowToken: IBinder = it.windowToken
            try {
                val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                systemService.hideSoftInputFromWindow(
                    windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    override fun onFileDeleteConfirm(list: List<FileItem>) {
        if (activity !is BaseActivity) return
        val baseActivity = activity as BaseActivity
        // Marked before the delete starts and cleared in the callback, after the list is rebuilt
        // or the error is logged.
        FileProcessState.isProcessing = true
        ProcessFileUtil.deleteFiles(
            baseActivity,
            list
        ) { it ->
            searchAdapter?.let { adapter ->
                try {
                    val list = ArrayList<FileItem>()
                    val size = adapter.fileModelList.size
                    for (i1 in 0 until size) {
                        // Guards against the list shrinking while the loop runs.
                        if (i1 < adapter.fileModelList.size) {
                            val fileModel = adapter.fileModelList[i1]
                            // keep only the files that were not deleted
                            if (!it.any { it.path == fileModel.path }) {
                                list.add(fileModel)
                            }
                        }
                    }
                    // The list is edited in place, so the adapter keeps the same list object.
                    adapter.fileModelList.clear()
                    adapter.fileModelList.addAll(list)
                    adapter.notifyDataSetChanged()
                } catch (th: Throwable) {
                    ErrorLogger.log(th, "fsvpardfl")
                }
            }
            FileProcessState.isProcessing = false
        }
    }

    override fun onFileRename(renameFileModel: FileItem, newName: String) {
        if (activity !is BaseActivity) return
        val baseActivity = activity as BaseActivity
        FileProcessState.isProcessing = true
        ProcessFileUtil.renameFile(
            baseActivity, renameFileModel, newName
        ) {
            // The page refreshes only on a successful rename, but the processing flag is reset in
            // both cases.
            if (it) {
                searchAdapter?.refreshPage(currentTab)
            }
            FileProcessState.isProcessing = false
        }
    }

    fun onRefresh() {
        refreshData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onViewStateRestored into both fileType and the pager position.
        outState.putInt(tabStateKey, currentTab)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        bundle?.let {
            // getInt returns 0 when the key is absent, which selects page 0; on a first start
            // bundle is null and nothing changes.
            val curTab = it.getInt(tabStateKey)
            fileType = curTab
            viewPager?.setCurrentItem(curTab, false)
        }
    }


    fun refreshData() {
        val baseActivity = activity as? BaseActivity
        // Runs as a coroutine launched through the hosting activity; a fragment not hosted by a
        // BaseActivity loads nothing.
        baseActivity?.launch {
            // load the supported files off the main thread
            val supportList = withContext(Dispatchers.IO) {
                // Returning null when detached makes the later let block skip the adapter update.
                val context = this@SearchFragment.context ?: return@withContext null

                val fileModelList =
                    LoadFileRepo.getInstance(context).getAllFiles()
                val files = ArrayList<FileItem>()

                try {
                    val size = fileModelList.size
                    for (i in 0 until size) {
                        // Stops early if the source list shrinks while it is being read.
                        if (i >= fileModelList.size) break
                        val fileModel =
                            fileModelList[i]
                        if (fileModel.isSupported()) {
                            files.add(fileModel)
                        }
                    }

                } catch (th: Throwable) {
                    // On an error the files gathered before it are still returned.
                    ErrorLogger.log(th, "lfdugsfml")
                }


                files
            }

            supportList?.let {
                searchAdapter?.let { adapter ->
                    adapter.fileModelList =
                        it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /** Rebinds the row last tapped on the current tab. */
    fun refreshCurrentPage() {
        searchAdapter?.refreshPage(currentTab)
    }

    override fun onAtTop() {
        // At the top of the list the pager shows the gray drawable background.
        viewPager?.setBackgroundResource(R.drawable.shape_bg_gray_content)
    }


    override fun onNotAtTop() {
        // Returns when detached; otherwise the pager gets the flat list color while it is scrolled
        // down.
        val context = this.context ?: return
        val resources = context.resources ?: return
        val color = resources.getColor(R.color.list_bg)
        viewPager?.setBackgroundColor(color)
    }
}
