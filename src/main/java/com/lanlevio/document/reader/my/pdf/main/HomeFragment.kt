/*
 * Runs the home screen: a grid of file-category shortcuts with per-type file counts and a
 * storage-usage entry, plus a ViewPager2 with two pages for recent files (tab type 10) and
 * bookmarks (tab type 11). The pager is linked to two copies of the same tab bar, one that scrolls
 * inside the NestedScrollView and a frozen copy. onCreate builds homeItems, and onViewCreated
 * binds the views, adapters, tabs and the page callback, then either refreshes the file list or
 * shows the no-permission view. onRefresh starts LoadFileRepo.load and may show a LoadingDialog;
 * onFileListChanged closes that dialog, clears isLoadingFile and recounts files through
 * reloadFiles. onPageResume consumes the one-shot RefreshFlags and posts delayed work on
 * uiHandler, while the file, dialog and menu callbacks route back into reloadFiles and
 * updateRecentAndBookmarkList.
 */
package com.lanlevio.document.reader.my.pdf.main

import action.FragmentClickAction
import ads.AdController
import ads.MainBannerAd
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import db.DBDataRepo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import base.FragmentTracker
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.adapter.HomePageAdapter
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.main.home.RecentAndBookmarkRCVAdapter
import com.lanlevio.document.reader.my.pdf.pages.DirectoriesMyPDFActivity
import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity
import com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import com.lanlevio.document.reader.my.pdf.refresh.HomeRefreshHeader
import com.drojian.pdfscanner.loglib.ErrorLogger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.analytics.AppState
import app.click.DebugMultiActionClickListener
import app.click.RouterClickListener
import app.analytics.EventLogger
import config.ConfigProvider
import model.FileItem
import dialog.DeleteDialog
import dialog.LoadingDialog
import dialog.MoreInfoDialog
import dialog.RecentFileSelectionDialog
import dialog.RenameDialog
import state.RefreshFlags
import format.FileSizeFormatter
import homeview.CloseFileManagerTipListener
import homeview.GotoSelectClickListener
import homeview.HomeResumeTask
import homeview.HomeTabConfigurationStrategy
import homeview.PageHeightTask
import homeview.ScrollLayoutChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import homepage.HomePageItem
import menu.MoreIconResolver
import moremenu.MoreItem
import pager.HomePagerAdapter
import rate.RateManager
import remote.RemoteConfig
import state.FileProcessState
import tint.ImageTintUtil
import toast.ToastUtil
import settings.PrefsHelper
import utils.PermissionUtils

/**
 * Implements the adapter and dialog listener interfaces so the home grid, the recent and bookmark
 * rows, and the delete, rename and clear-recent dialogs all call back into this fragment.
 */
class HomeFragment : BaseFragment(), OnRefreshListener, HomePageAdapter.ItemClickListener,
    RecentAndBookmarkRCVAdapter.OnItemActionListener,
    DeleteDialog.OnDeleteListener, RenameDialog.OnRenameListener, RecentFileSelectionDialog.Listener {

    /**
     * Incremented once for each onPageResume that gets past the foreground check; no other code
     * shown here reads or changes it.
     */
    var attachCount = 0

    override fun getLayoutId(): Int = R.layout.fragment_home

    var sidebarIcon: AppCompatImageView? = null
    var tvNoPermissionTip: AppCompatTextView? = null
    var noPermissionLayout: View? = null
    var openFileFromManagerLayout: View? = null

    /**
     * The scroll and frozen fields below are two copies of the same tab layout. The frozen
     * container starts INVISIBLE, and onPageSelected reads its visibility to decide whether to
     * save and restore per-tab scroll offsets.
     */
    var nestedScrollView: NestedScrollView? = null
    var scrollTabContainer: View? = null
    var scrollTabLayout: TabLayout? = null
    var scrollGotoSelectIcon: AppCompatImageView? = null
    var frozenTabContainer: View? = null
    var frozenTabLayout: TabLayout? = null
    var frozenGotoSelectIcon: AppCompatImageView? = null
    var gapFrozenTabView: View? = null
    /**
     * Created only once, with 4 spans, and then reused if the view is built again.
     */
    var gridLayoutManager: GridLayoutManager? = null

    var contentPager: ViewPager2? = null
    var pagerAdapter: HomePagerAdapter? = null
    var tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy? = null

    /**
     * Set to 10 for pager position 0 (recent) and to 11 for any other position (bookmark) in
     * onPageSelected. It is also the key passed to pagerAdapter.isEmpty.
     */
    var currentTabType = 10
    // The first page selection comes from setup, not from the user
    var isFirstTabSelect = true
    /**
     * Saved NestedScrollView offsets for each tab. A value of -1 means nothing is saved, and the
     * frozen-bar branch also treats 0 as nothing saved.
     */
    var recentScrollY = 0
    var bookmarkScrollY = 0

    var recentFileList = ArrayList<FileItem>()
    var bookmarkFileList = ArrayList<FileItem>()

    /**
     * Main-thread handler used for the 400 ms delayed refresh work in onPageResume.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * One listener instance, added to MainBannerAd both in registerFileObserver and in
     * onPageResume.
     */
    val bannerAdListener = HomeBannerAdListener()

    override fun registerFileObserver(context: Context) {
        // Starts a remote config fetch before the banner listener is attached. onPageResume
        // fetches again on every resume.
        RemoteConfig.getInstance().fetch(context)
        MainBannerAd.getInstance(context).addListener(bannerAdListener)
    }

    /**
     * Maps the remote homeTestGroup value to a suffix for analytics events: "1" gives "B", "0"
     * gives "A", and any other value gives "C". For example, group "0" logs "home_folder_click_A".
     */
    val testGroup: String
        get() {
            val group = RemoteConfig.getInstance().homeTestGroup
            return if (group == "1") "B" else if (group == "0") "A" else "C"
        }

    override fun onPageResume(context: Context) {
        activity?.let {
            // Reports this fragment to FragmentTracker only while an activity is attached.
            FragmentTracker.track(this, it)
        }
        val baseActivity = activity as? BaseActivity
        // Stops the whole resume when the host BaseActivity is in the background. A host that is
        // not a BaseActivity leaves baseActivity null and continues.
        if (baseActivity != null && !baseActivity.isForeground) return
        attachCount++

        if (AppState.skipPermissionRefresh) {
            // A one-shot skip: one resume leaves out the permission-driven refresh, and the flag
            // is cleared so the next resume refreshes normally.
            AppState.skipPermissionRefresh = false
        } else if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else PermissionUtils.hasStoragePermission(
                context
            )
        ) {
            val config = ConfigProvider.getInstance(context)
            // Logs the first-show A/B event only once, guarded by a boolean preference that is set
            // straight after logging.
            if (!PrefsHelper.getInstance(config.context).prefs.getBoolean("pb_hchifs", false)) {
                EventLogger.SHARED.logHomeAb("home_folder_show_first_$testGroup")
                PrefsHelper.getInstance(ConfigProvider.getInstance(context).context).putBoolean("pb_hchifs", true)
            }
            // The file refresh is deferred by 400 ms instead of running inside the resume
            // callback.
            uiHandler.postDelayed({ refreshFileList() }, 400)
        }
        // Ends any pull-to-refresh animation still running from before the page was left.
        refreshLayout?.finishRefresh()
        // Each RefreshFlags entry is cleared before it is acted on, so every request is handled by
        // exactly one resume. 10 refreshes the recent list and 11 the bookmark list.
        if (RefreshFlags.needReloadFiles) {
            RefreshFlags.needReloadFiles = false
            reloadFiles()
        }
        if (RefreshFlags.needRefreshRecent) {
            RefreshFlags.needRefreshRecent = false
            updateRecentAndBookmarkList(this, 10)
        }
        if (RefreshFlags.needRefreshBookmark) {
            RefreshFlags.needRefreshBookmark = false
            updateRecentAndBookmarkList(this, 11)
        }
        val remoteConfig = RemoteConfig.getInstance()
        remoteConfig.fetch(context)
        // HomeResumeTask receives a possibly null baseActivity and runs 400 ms later on the main
        // looper.
        uiHandler.postDelayed(HomeResumeTask(this, context, baseActivity), 400)
        if (baseActivity != null) {
            val config = ConfigProvider.getInstance(baseActivity)
            // The banner is set up whenever any of these conditions holds
            if (config.getOpenCount() < 11 || remoteConfig.homeAdGroup == "0" || config.isOldUser() ||
                !(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else PermissionUtils.hasStoragePermission(
                    baseActivity
                )) || RefreshFlags.homeBannerFlag
            ) {
                val bannerAdManager = MainBannerAd.getInstance(baseActivity)
                bannerAdManager.addListener(bannerAdListener)
                // Loading only happens once onViewCreated has bound adLayout.
                adLayout?.let { bannerAdManager.loadBanner(baseActivity, it) }
            }
        }
    }

    var toolbarView: View? = null
    var homePageAdapter: HomePageAdapter? = null
    var homeItems = ArrayList<HomePageItem>()

    /**
     * Rebuilds homeItems from scratch each time: seven category entries followed by a "direc"
     * storage entry, for eight items at indices 0 to 7.
     */
    override fun onCreate(context: Context) {
        homeItems.clear()
        val homeItemStringList = listOf<String>("all_file","pdf_file", "word_file", "excel_file", "ppt_files", "txt_files", "image_files")
        for (homeItemString in homeItemStringList) {
            homeItems.add(
                HomePageItem().apply {
                    type = homeItemString
                    // The index is read before the add, so the categories get 0 to 6 in list
                    // order, and "all_file" is index 0.
                    index = homeItems.size
                    // This is a zero-count placeholder; reloadFiles replaces it with the real
                    // count once files are known.
                    hint = getFileCountText(0)
                }
            )
        }
        // The directory entry shows the used and total size of the data partition instead of a
        // file count, and reloadFiles never overwrites it.
        val homeItem = HomePageItem().apply {
            type = "direc"
            index = homeItems.size
            hint = (activity?.let {
                val statFs = StatFs(Environment.getDataDirectory().path)
                val firstSize :String
                val secondSize :String
                // Used bytes are total minus available bytes, both read from the same StatFs
                // snapshot.
                val usedSize = statFs.totalBytes - statFs.availableBytes
                val size = StatFs(Environment.getDataDirectory().path).totalBytes
                // The string is built in reverse order for right-to-left locales. With used U and
                // total T, LTR produces "U/T" and RTL produces "T/U" (using the RTL formatter).
                val isRtl = TextUtils.getLayoutDirectionFromLocale(
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        it.resources.configuration.locales[0]
                    } else {
                        @Suppress("DEPRECATION")
                        it.resources.configuration.locale
                    }
                ) == android.view.View.LAYOUT_DIRECTION_RTL
                if (isRtl) {
                    val usedFormatSize = FileSizeFormatter.formatRtl(it, usedSize)
                    val totalFormatSize = FileSizeFormatter.formatRtl(it, size)
                    firstSize=totalFormatSize
                    secondSize=usedFormatSize
                } else {
                    val usedFormatSize = FileSizeFormatter.format(it, usedSize)
                    val totalFormatSize = FileSizeFormatter.format(it, size)
                    firstSize=usedFormatSize
                    secondSize=totalFormatSize
                }
                firstSize+"/"+secondSize
            }?:"")
        }
        homeItems.add(homeItem)
        activity?.let { activity->
            homePageAdapter = HomePageAdapter(
                activity,
                homeItems,
                this@HomeFragment
            )
            // Logs the first home creation only on a cold start, in a MainMyPDFActivity that was
            // not recreated, and only once per install because of the preference guard.
            if (activity is MainMyPDFActivity && AppState.isColdStart && !activity.isRecreated) {
                val config = ConfigProvider.getInstance(context)
                if (!PrefsHelper.getInstance(config.context).prefs.getBoolean("pb_ilhpce", false)) {
                    PrefsHelper.getInstance(ConfigProvider.getInstance(context).context).putBoolean("pb_ilhpce", true)
                    EventLogger.SHARED.logHome("home_oncreate_first")
                }
            }
        }
    }

    var searchIcon: AppCompatImageView? = null
    /**
     * Binds every view, wires the grid, pager, both tab bars and the scroll listeners, and then
     * loads files or shows the no-permission view. Most later methods expect these fields to be
     * set.
     */
    override fun onViewCreated(context: Context) {
        toolbarView = findView(R.id.cl_toolbar)
        refreshLayout = findView(R.id.swipe_refresh_layout) as SmartRefreshLayout?
        tvNoPermissionTip = findView(R.id.tv_no_permission_open_manage_tip) as AppCompatTextView?
        recyclerView = findView(R.id.rcv_list) as RecyclerView?
        searchIcon = findView(R.id.iv_search) as AppCompatImageView?
        sidebarIcon = findView(R.id.iv_sidebar) as AppCompatImageView?
        noPermissionLayout = findView(R.id.cl_no_permission)
        openFileFromManagerLayout = findView(R.id.cl_open_file_from_file_manage)
        nestedScrollView = findView(R.id.nsv) as NestedScrollView?

        gapFrozenTabView = findView(R.id.view_gap_frozen_tab)
        scrollTabContainer = findView(R.id.layout_scroll_tab)
        // Both containers include the same tab layout, so the same ids are looked up inside each
        // container. The !! makes a missing container throw at this point.
        scrollTabLayout = scrollTabContainer!!.findViewById(R.id.tab_layout)
        scrollGotoSelectIcon = scrollTabContainer?.findViewById(R.id.iv_goto_select)
        frozenTabContainer = findView(R.id.layout_frozen_tab)
        frozenTabLayout = frozenTabContainer!!.findViewById(R.id.tab_layout)
        frozenGotoSelectIcon = frozenTabContainer?.findViewById(R.id.iv_goto_select)

        contentPager = findView(R.id.vp_content) as ViewPager2?
        adLayout = findView(R.id.ll_ad) as LinearLayout?

        frozenTabContainer?.visibility = View.INVISIBLE

        refreshLayout?.setRefreshHeader(HomeRefreshHeader(context, 1))
        // One GotoSelectClickListener instance is shared by the goto icons in both tab bars.
        val gotoSelectClickListener = GotoSelectClickListener(context, this)
        scrollGotoSelectIcon?.setOnClickListener(gotoSelectClickListener)
        frozenGotoSelectIcon?.setOnClickListener(gotoSelectClickListener)
        tvNoPermissionTip?.text =
            getString(R.string.all_reader2_open_via_file_manager, getString(R.string.file_manager))
        refreshLayout?.setOnRefreshListener(this)
        sidebarIcon?.setOnClickListener(FragmentClickAction(this, 2))
        // The runnable runs about 1 s later through the search icon's queue; if that view is
        // missing, nothing is posted.
        searchIcon?.postDelayed(MainTaskRunnable(this, context, 0), 1000)
        // Setup RecyclerView
        activity?.let { activity ->
            homePageAdapter?.viewType = 1
            // With 4 spans and the default span size of one cell per item, the eight home items
            // fill two rows.
            if(gridLayoutManager == null) {
                gridLayoutManager = GridLayoutManager(activity, 4)
            }
            gridLayoutManager?.let {
                recyclerView?.layoutManager = it
            }
            val config = ConfigProvider.getInstance(activity)
            // Records the grid layout type in preferences with the same value, 1, that is set on
            // the adapter's viewType.
            PrefsHelper.getInstance(config.context).putInt("pi_hplt", 1)
        }
        recyclerView?.adapter = homePageAdapter

        // --- ViewPager2 setup ---
        pagerAdapter = HomePagerAdapter(context, this, object : HomePagerAdapter.Callback {
            // Called by the pager adapter when a page's content changes. It updates goto-icon
            // visibility and recomputes page heights.
            override fun onContentChanged(tabType: Int) {
                // Update the icon visibility when the content changes (e.g. loading finishes)
                updateGotoIcons()
                refreshScrollPosition()
            }
        }).also { contentPager?.adapter = it }

        // --- TabLayout setup ---
        val tabListener = object : TabLayout.OnTabSelectedListener {
            // One listener object serves both tab bars. Because both mediators drive the same
            // pager, a tab change in either bar restyles the matching tab in both.
            override fun onTabSelected(tab: TabLayout.Tab?) = updateTabStyle(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabStyle(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        scrollTabLayout?.addOnTabSelectedListener(tabListener)
        frozenTabLayout?.addOnTabSelectedListener(tabListener)
        // Initial styling marks tab 0 as selected and tab 1 as not. getTabAt returns null when a
        // tab does not exist, and updateTabStyle ignores a null tab.
        updateTabStyle(scrollTabLayout?.getTabAt(0), true)
        updateTabStyle(scrollTabLayout?.getTabAt(1), false)
        updateTabStyle(frozenTabLayout?.getTabAt(0), true)
        updateTabStyle(frozenTabLayout?.getTabAt(1), false)

        // Link both tab bars to the pager
        val strategy = HomeTabConfigurationStrategy(this)
        tabConfigurationStrategy = strategy
        val scrollTab = scrollTabLayout
        val scrollPager = contentPager
        if (scrollTab != null && scrollPager != null) {
            // Each TabLayoutMediator fills its bar from the pager and keeps the selection in sync.
            // Both bars share one strategy and one pager, which keeps them identical.
            TabLayoutMediator(scrollTab, scrollPager, strategy).attach()
        }
        val frozenTab = frozenTabLayout
        val frozenPager = contentPager
        val frozenStrategy = tabConfigurationStrategy
        if (frozenTab != null && frozenPager != null && frozenStrategy != null) {
            TabLayoutMediator(frozenTab, frozenPager, frozenStrategy).attach()
        }

        // ViewPager2 page change callback
        contentPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Update the current tab type and icon visibility based on the selected page
                currentTabType = if (position == 0) 10 else 11
                updateGotoIcons()

                // Keep each tab's scroll position while the frozen tab bar is shown
                if (frozenTabContainer?.visibility == View.VISIBLE) {
                    val scrollTabTop = scrollTabContainer?.top ?: 0
                    val toolbarHeight = toolbarView?.height ?: 0
                    val targetScrollY = scrollTabTop + toolbarHeight

                    if (currentTabType == 10) {
                        bookmarkScrollY = nestedScrollView?.scrollY?:0
                        if (recentScrollY <= 0) {
                            nestedScrollView?.scrollY = targetScrollY
                        } else {
                            nestedScrollView?.scrollY = recentScrollY
                        }
                    } else {
                        recentScrollY = nestedScrollView?.scrollY?:0
                        if (bookmarkScrollY <= 0) {
                            nestedScrollView?.scrollY = targetScrollY
                        } else {
                            nestedScrollView?.scrollY = bookmarkScrollY
                        }
                    }
                } else {
                    // When the frozen bar is hidden, both saved offsets become -1, so the restore
                    // step below does nothing and the page keeps its current scroll.
                    recentScrollY = -1
                    bookmarkScrollY = -1
                }
                // Applies the saved offset for the newly selected tab whenever it is 0 or more.
                if (currentTabType == 10 && recentScrollY >= 0) nestedScrollView?.scrollY = recentScrollY
                else if (currentTabType == 11 && bookmarkScrollY >= 0) nestedScrollView?.scrollY = bookmarkScrollY

                // The first selection comes from setup and only clears isFirstTabSelect. Analytics
                // and the rating prompt run only on later selections.
                if (!isFirstTabSelect) {
                    if (position == 0) {
                        // The event name ends in N when the recent page is empty and Y otherwise,
                        // for example "home_recent_click_Y".
                        val isEmpty = pagerAdapter?.isEmpty(10) == true
                        EventLogger.SHARED.logHome("home_recent_click_${if (isEmpty) "N" else "Y"}")
                        activity?.let {
                            val reviewHelper = RateManager.getInstance(it)
                            val fileCount = DBDataRepo.getInstance(it).records.size
                            reviewHelper.triggerFlags =
                                reviewHelper.triggerFlags or 8 // Đánh dấu sự kiện này đã click
                            // The rating prompt needs at least one record in DBDataRepo and
                            // canShow(8). openSource 4 matches the "rate_open_4" event logged just
                            // before show.
                            if (fileCount > 0 && reviewHelper.canShow(8)) {  // Có file VÀ xem đủ điều kiện
                                reviewHelper.openSource = 4
                                EventLogger.SHARED.logRate("rate_open_4")
                                reviewHelper.show(it, false)
                                // Reset cờ trigger cho sự kiện này
                                reviewHelper.resetTrigger(8)
                            }
                        }
                    } else {
                        val isEmpty = pagerAdapter?.isEmpty(11) == true
                        EventLogger.SHARED.logHome("home_bookmark_click_${if (isEmpty) "N" else "Y"}")
                    }
                } else {
                    isFirstTabSelect = false
                }

                // Page heights are recomputed and the newly selected tab's list is reloaded after
                // every selection, including the first.
                refreshScrollPosition()
                updateRecentAndBookmarkList(this@HomeFragment, currentTabType)
            }
        })

        // Keep two fragments alive
        contentPager?.offscreenPageLimit = 2

        // Separate ScrollLayoutChangeListener instances handle scroll changes and layout changes
        // of the same NestedScrollView.
        nestedScrollView?.setOnScrollChangeListener(ScrollLayoutChangeListener(this))
        nestedScrollView?.addOnLayoutChangeListener(ScrollLayoutChangeListener(this))
        // Uses the same R-and-above all-files check as onPageResume: it loads immediately when
        // access is granted and otherwise shows the no-permission UI.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else PermissionUtils.hasStoragePermission(
                context
            )
        ) refreshFileList() else showNoPermissionView()
        setStatusBarStyle()
    }

    var refreshLayout: SmartRefreshLayout? = null
    var isLoadingFile = false
    var recyclerView: RecyclerView? = null
    var adLayout: LinearLayout? = null

    /**
     * Posts PageHeightTask on the recent page view, so it runs after that view's pending layout
     * and receives both page views. Any Throwable is logged under a tag and swallowed.
     */
    fun refreshScrollPosition() {
        try {
            val recentView = pagerAdapter?.getPageView(0)
            val bookmarkView = pagerAdapter?.getPageView(1)
            recentView?.post(PageHeightTask(bookmarkView, recentView, this))
        } catch (e: Throwable) {
            ErrorLogger.log(e, "hflpvpl")
        }
    }

    fun setStatusBarStyle() {
        // Does nothing when the fragment is detached.
        val activity: Activity = activity ?: return
        val color = resources.getColor(R.color.white)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            activity.window?.statusBarColor = color
            // Assigning systemUiVisibility replaces all earlier flags. On M and above this sets
            // both the light status bar and light navigation bar flags.
            activity.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        try {
            // Runs on every API level and clears only the light-navigation flag. On M and above
            // the net result is a light status bar with a non-light navigation bar.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } catch (e: Throwable) {
            ErrorLogger.log(e, "auslnb")
        }
    }

    /**
     * Gives a tab the item_tab custom view if it has none, copies the tab's text into it, and
     * applies the selected style in blue or the unselected style in gray. Errors are logged and
     * ignored.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return
        try {
            if (isSelected) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }
                val customView = tab.customView
                val textView =
                    customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                textView?.text = tab.text
                textView?.setTextAppearance(
                    context,
                    R.style.TabLayoutStyle
                )
                // The color is set after setTextAppearance so that it overrides any color that
                // comes from the style.
                textView?.setTextColor(resources.getColor(R.color.text_blue_color))
            } else {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }
                val customView = tab.customView
                val textView =
                    customView?.findViewById<AppCompatTextView>(R.id.tv_tab_content)
                textView?.text = tab.text
                textView?.setTextAppearance(
                    context,
                    R.style.SearchPageTabItemText
                )
                // As in the selected branch, this explicit gray is set after the appearance so it
                // takes precedence.
                textView?.setTextColor(resources.getColor(R.color.text_gray_color))
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "hfotsl")
        }
    }

    override fun onFavoriteClick(fileModel: FileItem, from: Int) {
        val act = activity as? BaseActivity ?: return
        // Item actions are ignored while an ad is on screen; the same guard appears in onItemClick
        // and onMoreClick.
        if (AdController.getInstance(act).isAdShowing()) return
        // The branch follows fileModel.isFavorite(). When it is true, the file is added to
        // DBDataRepo's bookmarks with a custom toast; when false, it is removed with ToastUtil's
        // removal toast.
        if (fileModel.isFavorite()) {
            EventLogger.SHARED.logFileMarkClick(from, fileModel.type)
            val anchor: View? = adLayout
            ToastUtil.toast?.cancel()
            val view = LayoutInflater.from(act)
                .inflate(R.layout.layout_toast_favorite, null)
            val iconView = view.findViewById<AppCompatImageView>(R.id.iv_icon)
            val textView =
                view.findViewById<AppCompatTextView>(R.id.tv_text)
            iconView?.setImageResource(R.drawable.ic_favorite)
            iconView?.let { ImageTintUtil.setTint(it, ColorStateList.valueOf(ToastUtil.iconColor)) }
            textView?.text = act.getString(R.string.all_reader2_bookmarked)
            ToastUtil.toast?.view = view
            ToastUtil.toast?.setGravity(
                Gravity.BOTTOM,
                0,
                (anchor?.height ?: 0) + (act.resources.displayMetrics.density * 16.0f + 0.5).toInt()
            )
            ToastUtil.toast?.duration = Toast.LENGTH_SHORT
            // The toast is shown 100 ms later through ToastUtil's handler, while the database
            // write on the next line happens immediately.
            ToastUtil.handler?.postDelayed({ ToastUtil.toast?.show() }, 100)
            DBDataRepo.getInstance(act).addBookmark(fileModel)
        } else {
            EventLogger.SHARED.logFileUnmarkClick(from, fileModel.type)
            ToastUtil.showBookmarkRemoved(act, adLayout)
            DBDataRepo.getInstance(act).deleteBookmark(fileModel)
        }
        // A click from the recent page (10) needs nothing extra here. A click from the bookmark
        // page (11) also updates the file's entry on the recent page. Any other source returns
        // before the bookmark list is refreshed.
        when (from) {
            10 -> {}
            11 -> pagerAdapter?.updateFile(10, fileModel)
            else -> return
        }
        // Both sources that reach this line refresh the bookmark list.
        updateRecentAndBookmarkList(this, 11)
    }

    /**
     * Handles a tap on a home grid item: it logs a per-type event and the A/B events, then opens
     * the directory browser for "direc" or the file list for any other category type.
     */
    override fun onItemClick(itemType: String, pos: Int) {
        val act = activity ?: return
        if (AdController.getInstance(act).isAdShowing()) return
        when (itemType) {
            "txt_files" -> EventLogger.SHARED.logHome("home_txt_click")
            "image_files" -> EventLogger.SHARED.logHome("home_img_click")
            "excel_file" -> EventLogger.SHARED.logHome("home_excel_click")
            "pdf_file" -> EventLogger.SHARED.logHome("home_pdf_click")
            "ppt_files" -> EventLogger.SHARED.logHome("home_ppt_click")
            "direc" -> EventLogger.SHARED.logHome("home_dire_click")
            "word_file" -> EventLogger.SHARED.logHome("home_word_click")
            "all_file" -> EventLogger.SHARED.logHome("home_allfiles_click")
        }
        val config = ConfigProvider.getInstance(act)
        // The first-click A/B event is logged once per install, guarded by a preference set right
        // after; the general click event is logged on every tap.
        if (!PrefsHelper.getInstance(config.context).prefs.getBoolean("pb_hchifc", false)) {
            EventLogger.SHARED.logHomeAb("home_folder_click_first_$testGroup")
            PrefsHelper.getInstance(ConfigProvider.getInstance(act).context).putBoolean("pb_hchifc", true)
        }
        EventLogger.SHARED.logHomeAb("home_folder_click_$testGroup")
        // Every tile except position 0 (the "all_file" entry) hides the new badge.
        if (pos != 0) ConfigProvider.getInstance(act).setNewBadgeVisible(false)
        activity?.apply {
            if (itemType == "direc") startActivity(
                Intent(
                    this,
                    DirectoriesMyPDFActivity::class.java
                )
            ) else {
                // Passes both the category type and its grid position to the file list screen.
                FileListMyPDFActivity.start(this, itemType, pos)
            }
        }
    }

    /**
     * Recounts files per category. The full file list is fetched and counted on the IO dispatcher,
     * and the hints are written and the grid redrawn on Main.
     */
    override fun reloadFiles() {
        val act = activity as? BaseActivity ?: return
        act.launch(Dispatchers.IO) {
            val files = LoadFileRepo.getInstance(act).getAllFiles()
            // Maps category types to file type codes; "word_file" covers two codes, 2 and 7.
            val types = mapOf("pdf_file" to listOf(1), "word_file" to listOf(2, 7), "excel_file" to listOf(3), "ppt_files" to listOf(4), "txt_files" to listOf(5), "image_files" to listOf(6))
            // counts lines up index for index with homeItems. "all_file" takes the total, and
            // types missing from the map, such as "direc", count 0. For example, file types [1, 1,
            // 2, 7, 6] give pdf 2, word 2, image 1 and all 5.
            val counts = homeItems.map { item -> if (item.type == "all_file") files.size else files.count { it.type in (types[item.type] ?: emptyList()) } }
            withContext(Dispatchers.Main) {
                // The "direc" entry is skipped, so its storage text from onCreate is kept.
                homeItems.forEachIndexed { i, item -> if (item.type != "direc") item.hint = getFileCountText(counts[i]) }
                homePageAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the more-actions dialog for a recent or bookmark row, each with its own menu and
     * callback. Any other source is ignored.
     */
    override fun onMoreClick(fileModel: FileItem, from: Int) {
        val act = activity as? BaseActivity ?: return
        if (AdController.getInstance(act).isAdShowing()) return
        val moreItems: ArrayList<MoreItem>
        val callback: MoreInfoDialog.OnMoreClickListener
        val dialogType: Int
        when (from) {
            10 -> {
                EventLogger.SHARED.logFileMoreClick(10, fileModel.type)
                dialogType = 10
                // The recent menu comes from MoreIconResolver.getMenuItems with argument 2 and is
                // handled by RecentMoreActionListener.
                moreItems = MoreIconResolver.getMenuItems(act, 2)
                callback = RecentMoreActionListener(act, this)
            }

            11 -> {
                EventLogger.SHARED.logFileMoreClick(11, fileModel.type)
                dialogType = 11
                // MoreIconResolver.items is a shared list, cleared and refilled in place on every
                // bookmark menu, in the order share, rename, remove bookmark, delete.
                MoreIconResolver.items.clear()
                MoreItem().apply {
                    key = "more_share"
                    label = act.getString(R.string.share)
                    MoreIconResolver.items.add(this)
                }
                MoreItem().apply {
                    key = "more_rename"
                    label = act.getString(R.string.rename)
                    MoreIconResolver.items.add(this)
                }
                MoreItem().apply {
                    key = "more_unbookmarks"
                    label = act.getString(R.string.dialog_remove_bookmark)
                    MoreIconResolver.items.add(this)
                }
                MoreItem().apply {
                    key = "more_delete"
                    label = act.getString(R.string.delete)
                    MoreIconResolver.items.add(this)
                }
                // The dialog receives the shared list itself, so the next bookmark menu clears and
                // refills the same instance.
                moreItems = MoreIconResolver.items
                callback = BookmarkMoreActionListener(act, this, from)
            }

            else -> return
        }
        // dialogType repeats the source, 10 or 11, so the dialog can tell the two menus apart.
        MoreInfoDialog.create(act, dialogType, moreItems, fileModel, callback).show()
    }

    /**
     * Marks file processing as started, deletes through ProcessFileUtil, and refreshes both lists
     * in its completion callback. reloadFiles runs straight away rather than waiting for that
     * callback.
     */
    override fun onFileDeleteConfirm(checkedFileList: List<FileItem>) {
        val act = activity as? BaseActivity ?: return
        FileProcessState.isProcessing = true
        ProcessFileUtil.deleteFiles(
            act,
            checkedFileList
        ) {
            updateRecentAndBookmarkList(this) {}
        }
        reloadFiles()
    }

    override fun onClearRecent(checkedFileList: List<FileItem>) {
        val act = activity as? BaseActivity ?: return
        EventLogger.SHARED.logFileMore("filemore_remove_done")
        // lastOpened is reset to 0 on each item before the records are cleared from DBDataRepo.
        checkedFileList.forEach { it.lastOpened = 0L }
        DBDataRepo.getInstance(act).clearRecords(checkedFileList)
        updateRecentAndBookmarkList(this, 10)
    }

    /**
     * Runs the post-load UI updates: it recounts categories, stops the refresh animation, redraws
     * the grid and refreshes both lists, then closes the loading dialog and clears isLoadingFile
     * so a later onRefresh can show the dialog again.
     */
    override fun onFileListChanged() {
        reloadFiles()
        refreshLayout?.finishRefresh()
        homePageAdapter?.notifyDataSetChanged()
        updateRecentAndBookmarkList(this)
        loadFileDialog?.dismissDialog()
        loadFileDialog = null
        isLoadingFile = false
        val activity = activity
        if (activity is MainMyPDFActivity) {
            // A pending action stored on the activity runs once here, and its flag is cleared
            // first.
            if (activity.hasPendingLoadAction) {
                activity.hasPendingLoadAction = false
                activity.handlePendingAction()
            }
            // For users who are not old users, permissionState becomes 2 unless it is already 1 or
            // 2, and the value is mirrored into preferences.
            if (!ConfigProvider.getInstance(activity).isOldUser()) {
                val config = ConfigProvider.getInstance(activity)
                if (config.permissionState != 1 && config.permissionState != 2) {
                    config.permissionState = 2
                    PrefsHelper.getInstance(config.context).putInt("pi_isml", 2)
                }
            }
        }
    }

    var loadFileDialog : LoadingDialog? = null

    /**
     * The loading dialog appears only when files are not yet loaded, no load is marked as running,
     * and the host activity does not ask to skip it. LoadFileRepo.load is called in every case,
     * including a pull-to-refresh after files are loaded.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val act = activity ?: return
        if (!LoadFileRepo.getInstance(act).isLoaded() && !isLoadingFile) {
            if ((activity as? MainMyPDFActivity)?.skipLoadingDialog != true) {
                activity?.let {
                    val lastLoadTime = ConfigProvider.getInstance(it).getLastLoadTime()
                    val fragment = LoadingDialog()
                    // The dialog gets the previous load time only when one has been recorded,
                    // meaning it is greater than 0.
                    if (lastLoadTime > 0L) {
                        fragment.lastLoadTime = lastLoadTime
                    }
                    loadFileDialog = fragment
                    fragment.show(childFragmentManager)
                    isLoadingFile = true
                }
            }
        }
        LoadFileRepo.getInstance(act).load(this)
    }

    override fun onFileRename(currentFileModel: FileItem, newName: String) {
        val act = activity as? BaseActivity ?: return
        FileProcessState.isProcessing = true
        // The completion callback receives a success flag: on success the renamed file is updated
        // in the pager with a null tab type, and the processing flag is cleared whether or not the
        // rename succeeded.
        ProcessFileUtil.renameFile(
            act, currentFileModel, newName
        ) {
            if (it) {
                pagerAdapter?.updateFile(null, currentFileModel)
            }
            FileProcessState.isProcessing = false
        }
    }

    override fun onItemClick(fileModel: FileItem, pos: Int) {
        val act = activity as? BaseActivity ?: return
        if (AdController.getInstance(act).isAdShowing()) return
        // Opening is delegated to ProcessFileUtil with the row position, except while an ad is
        // showing.
        ProcessFileUtil.openFile(act, fileModel, pos)
    }

    override fun onItemLongClick(d: FileItem, pos: Int) {
        val act = activity as? BaseActivity ?: return
        // A long press opens the selection screen, starting from the pressed file and its
        // position.
        SelectRecentAndBookmarkFileMyPDFActivity.start(act, pos, d)
    }

    /**
     * Shows the goto-select icons in both tab bars only when the current tab's page has content.
     * INVISIBLE keeps their space in the layout, so the bars do not shift.
     */
    fun updateGotoIcons() {
        val adapter = pagerAdapter
        // Check which tab is currently selected
        if (adapter != null && !adapter.isEmpty(currentTabType)) {
            // Tab has content, show the icon
            scrollGotoSelectIcon?.visibility = View.VISIBLE
            frozenGotoSelectIcon?.visibility = View.VISIBLE
        } else {
            // Tab is empty, hide the icon
            scrollGotoSelectIcon?.visibility = View.INVISIBLE
            frozenGotoSelectIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the no-permission UI only on Android 11 and above. Below R it makes the normal content
     * visible instead and only wires the buttons.
     */
    fun showNoPermissionView() {
        val activity = activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            noPermissionLayout?.visibility = View.VISIBLE
            searchIcon?.visibility = View.INVISIBLE
            refreshLayout?.visibility = View.GONE
        } else showPermissionGranted()
        noPermissionLayout?.findViewById<View>(R.id.tv_bt_no_permission_go_to_set)
            ?.setOnClickListener(DebugMultiActionClickListener(activity, 3))
        val config = ConfigProvider.getInstance(activity)
        // The open-from-file-manager tip stays hidden once the boolean preference is true;
        // otherwise it is shown with its close and file-manager buttons wired.
        if (PrefsHelper.getInstance(config.context).getBoolean("pb_hpinl", false)) {
            openFileFromManagerLayout?.visibility = View.GONE
        } else {
            openFileFromManagerLayout?.visibility = View.VISIBLE
            val closeIcon = openFileFromManagerLayout?.findViewById<View>(R.id.iv_close_open_file_from_file_manage)
            val manageButton = openFileFromManagerLayout?.findViewById<View>(R.id.tv_bt_file_manage)
            closeIcon?.setOnClickListener(CloseFileManagerTipListener(this, activity))
            manageButton?.setOnClickListener(RouterClickListener(this, 2))
        }
    }

    /**
     * Shows the content views, then either just recounts the categories when files are already
     * loaded or starts a full load through onRefresh. The load is skipped when refreshLayout is
     * not bound.
     */
    fun refreshFileList() {
        val act = activity ?: return
        showPermissionGranted()
        if (LoadFileRepo.getInstance(act).isLoaded()) {
            reloadFiles()
        } else {
            refreshLayout?.let { onRefresh(it) }
        }
    }

    fun showPermissionGranted() {
        noPermissionLayout?.visibility = View.GONE
        searchIcon?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.VISIBLE
    }

    /**
     * Formats the count with the current locale's digits and picks the singular resource for
     * exactly 1 and the plural one otherwise. With no activity, or if formatting fails, it falls
     * back to English text, for example 3 gives "3 files".
     */
    fun getFileCountText(size: Int): String {
        activity?.let {
            try {
                val formatSize = String.format(
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        it.resources.configuration.locales[0]
                    } else {
                        @Suppress("DEPRECATION")
                        it.resources.configuration.locale
                    }, "%d", size
                )
                return if (size == 1) it.getString(R.string.total_x_file, formatSize)
                else it.getString(
                    R.string.total_x_files,
                    formatSize
                )
            } catch (e: Throwable) {
                ErrorLogger.log(e, "hfgtfc")
            }
        }
        return "$size ${if (size == 1) "file" else "files"}"
    }

    companion object {
        // Refreshes the recent (10) or bookmark (11) list, or both when actionId is null
        @JvmStatic
        fun updateRecentAndBookmarkList(
            fragment: HomeFragment,
            actionId: Int? = null,
            callback: () -> Unit = {}
        ) {
            // Returns silently unless the host is MainMyPDFActivity, so this does nothing in any
            // other host.
            val act = fragment.activity as? MainMyPDFActivity ?: return
            // The refresh runs as a coroutine on the main dispatcher, started through the
            // activity's launch, and the callback is passed through to it.
            act.launch(Dispatchers.Main) {
                fragment.updateRecentAndBookmarkListAsync(actionId, callback)
            }
        }
    }
}
