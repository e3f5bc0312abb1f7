/*
 * Pages search results by file type: each of the seven pages in tabTypes filters fileModelList by
 * type and searchText and shows the result in its own nested FileSearchAdapter, or an empty view
 * when nothing matches. Filtering is redone on every bind, so a caller changes fileModelList or
 * searchText and then notifies this adapter. Nested adapters are kept in pageAdapters by page
 * position for refreshPage, and each page's scroll state goes to PageScrollListener.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.setThrottledClickListener
import com.lanlevio.document.reader.my.pdf.R
import com.drojian.pdfscanner.loglib.ErrorLogger
import model.FileItem
import java.util.Locale

/**
 * One page per entry of tabTypes. Each page holds its own FileSearchAdapter over a filtered subset
 * of fileModelList.
 */
class FileSearchVPAdapter(
    private val context: Context,
    var fileModelList: ArrayList<FileItem>,
    private val itemListener: FileSearchAdapter.SearchItemListener,
    private val scrollListener: PageScrollListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var tabTypes: ArrayList<Int> = ArrayList()
    var searchText: String = ""

    init {
        tabTypes.add(0)
        tabTypes.add(1)
        tabTypes.add(2)
        tabTypes.add(3)
        tabTypes.add(4)
        tabTypes.add(5)
        tabTypes.add(6)
    }

    interface PageScrollListener {
        fun onAtTop()
        fun onNotAtTop()
        fun onDragging()
    }

    /**
     * Sized from tabTypes, so it depends on being declared after the init block; declared earlier
     * it would be built while tabTypes is empty and hold no slots.
     */
    var pageAdapters = arrayOfNulls<FileSearchAdapter>(tabTypes.size)

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val recyclerView: RecyclerView = itemView.findViewById(R.id.rcv_list)
        val emptyView: View = itemView.findViewById(R.id.cl_empty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_vp_search_file_list, parent, false)
        return PageViewHolder(view)
    }

    /**
     * Out-of-range positions and pages not yet bound are ignored; otherwise only the row at that
     * page adapter's lastClickedPosition is rebound.
     */
    fun refreshPage(position: Int) {
        if (position >= 0 && position < pageAdapters.size) {
            pageAdapters[position]?.notifyItemChanged(pageAdapters[position]!!.lastClickedPosition)
        }
    }

    fun filterItems(type: Int): ArrayList<FileItem> {
        val result = arrayListOf<FileItem>()
        for (file in fileModelList) {
            // Type 0 takes every file; type 2 also takes type 7
            if (type != 0) {
                if (!(type == 2 && (file.type == 2 || file.type == 7))) {
                    if (type != file.type) {
                        continue
                    }
                }
            }
            // Both sides are lowercased with Locale.ROOT, so the match ignores case the same way
            // under any device locale.
            if (searchText.isNotEmpty() && !file.name.lowercase(Locale.ROOT)
                    .contains(searchText.lowercase(Locale.ROOT))
            ) {
                continue
            }
            result.add(file)
        }
        return result
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageViewHolder) {
            // With an empty source list the holder is left untouched, so a recycled page keeps the
            // visibility and list it showed before.
            if (fileModelList.isEmpty()) return

            val fileType = tabTypes[position]
            val filteredList = filterItems(fileType)
            if (filteredList.isEmpty()) {
                holder.recyclerView.visibility = View.GONE
                holder.emptyView.visibility = View.VISIBLE

                // Tapping the empty area hides the soft keyboard from the focused view's window;
                // with no focused view or token nothing happens, and failures are caught and
                // logged.
                holder.emptyView.setThrottledClickListener {
                    try {
                        (context as? Activity)?.currentFocus?.let {
                            val token = it.applicationWindowToken ?: return@setThrottledClickListener
                            try {
                                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                    token,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "fsva")
                    }
                }
            } else {
                holder.recyclerView.visibility = View.VISIBLE
                holder.emptyView.visibility = View.GONE
                var adapter = holder.recyclerView.adapter
                // A page holder creates its adapter and layout manager only once; when
                // RecyclerView reuses the holder for another page, the same FileSearchAdapter
                // receives that page's items.
                if (adapter == null) {
                    adapter = FileSearchAdapter(context, itemListener)
                    holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    holder.recyclerView.adapter = adapter
                    adapter.attachRecyclerView(holder.recyclerView)
                }
                if (adapter is FileSearchAdapter) {
                    val pageItems = filterItems(fileType)
                    adapter.searchText = searchText
                    adapter.dataList = pageItems
                    adapter.refresh()
                    if (position >= 0 && position < pageAdapters.size) {
                        // Updated on every bind so refreshPage reaches the adapter now showing
                        // this page.
                        pageAdapters[position] = adapter
                    }
                }

                // A rebound page drops its earlier listener, so each page reports once.
                holder.recyclerView.clearOnScrollListeners()
                holder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // canScrollVertically(-1) is false once the list is scrolled to its top,
                        // so top state is reported on every scroll state change, plus onDragging
                        // when a drag starts.
                        if (!recyclerView.canScrollVertically(-1)) {
                            scrollListener.onAtTop()
                        } else {
                            scrollListener.onNotAtTop()
                        }
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            scrollListener.onDragging()
                        }
                    }
                })
            }
        }
    }


    override fun getItemCount(): Int {
        return tabTypes.size
    }
}
