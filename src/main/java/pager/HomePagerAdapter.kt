/*
 * Serves two pre-built pages to a RecyclerView-backed pager, one for each home tab, and keeps each
 * page's list adapter and empty view in step with its data. Tab codes 10 and 11 map to positions 0
 * and 1. setFileList only swaps the adapter's data, so callers then call refreshPage. refreshPage
 * redraws the list, switches between the list and the empty text, and tells the callback.
 */
package pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.main.HomeFragment
import com.lanlevio.document.reader.my.pdf.main.home.RecentAndBookmarkRCVAdapter
import model.FileItem

/**
 * The two home pages: position 0 Recent (tab 10), position 1 Bookmarks (tab 11), each a list
 * with an empty view. The page views are built once, so the home screen can measure them.
 */
class HomePagerAdapter(val context: Context, val fragment: HomeFragment, val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun onContentChanged(tabType: Int)
    }

    val pageViews = ArrayList<View>()
    val listAdapters = ArrayList<RecentAndBookmarkRCVAdapter>()

    /**
     * The loop order keeps pageViews and listAdapters index-aligned with position().
     * updateEmptyView indexes both lists, so it runs only after this tab's page and adapter were
     * added.
     */
    init {
        for (tab in intArrayOf(10, 11)) {
            val page = LayoutInflater.from(context).inflate(R.layout.item_vp_home_page, null, false)
            val list = page.findViewById<RecyclerView>(R.id.rcv_list)!!
            val adapter = RecentAndBookmarkRCVAdapter(context, tab, ArrayList(), fragment)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            pageViews.add(page)
            listAdapters.add(adapter)
            updateEmptyView(tab)
        }
    }

    /**
     * Any code other than 11 maps to position 0, so an unknown tab acts on the Recent page.
     */
    fun position(tab: Int): Int = if (tab == 11) 1 else 0

    fun isEmpty(tab: Int): Boolean = listAdapters[position(tab)].dataList.isEmpty()

    fun getPageView(position: Int): View? = pageViews.getOrNull(position)

    fun setFileList(tab: Int, list: ArrayList<FileItem>) {
        listAdapters[position(tab)].dataList = list
    }

    fun refreshPage(tab: Int) {
        listAdapters[position(tab)].notifyDataSetChanged()
        updateEmptyView(tab)
        callback.onContentChanged(tab)
    }

    /** Redraws the rows of this file on one page, or on both when tab is null. */
    fun updateFile(tab: Int?, file: FileItem) {
        // For example, tab 11 refreshes only the adapter at position 1, and null refreshes both
        // adapters.
        for (t in intArrayOf(10, 11)) {
            if (tab == null || tab == t) listAdapters[position(t)].refreshItem(file)
        }
    }

    fun updateEmptyView(tab: Int) {
        val empty = isEmpty(tab)
        val page = pageViews[position(tab)]
        page.findViewById<View>(R.id.tv_empty)!!.visibility = if (empty) View.VISIBLE else View.GONE
        page.findViewById<View>(R.id.rcv_list)!!.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = 2

    /**
     * The view type equals the position, so onCreateViewHolder can use viewType as the index into
     * pageViews.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = pageViews[viewType]
        (page.parent as? ViewGroup)?.removeView(page)
        // Inflated with a null root, the page has no layout params, so full-size params are set to
        // make it fill the pager.
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    /**
     * Nothing is bound per position, because the pages are filled through setFileList and
     * refreshPage.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
