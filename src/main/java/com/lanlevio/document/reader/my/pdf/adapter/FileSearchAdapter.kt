/*
 * Lists search results, one row per FileItem in dataList, with a type icon, date and size, and the
 * first case-insensitive match of searchText highlighted in the name. The caller sets dataList and
 * searchText before a refresh, since both are read only while binding. Taps on a row or its more
 * icon go to SearchItemListener and store the row in lastClickedPosition, which
 * FileSearchVPAdapter.refreshPage uses to rebind just that row. The favorite area is handled by
 * SearchBookmarkClickListener.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseRecyclerAdapter
import app.ui.SearchBookmarkClickListener
import com.airbnb.lottie.LottieAnimationView
import com.lanlevio.document.reader.my.pdf.R
import format.FileSizeFormatter
import datetime.DateFormatter
import model.FileItem
import views.setThrottledClickListener

class FileSearchAdapter(
    private val context: Context,
    val listener: SearchItemListener
) : BaseRecyclerAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var dataList: ArrayList<FileItem> = arrayListOf()
    var searchText: String = ""

    /**
     * Starts at 0, so a refresh before any tap rebinds the first row.
     */
    var lastClickedPosition: Int = 0

    interface SearchItemListener {
        fun onItemClick(fileItem: FileItem)
        fun onFavoriteClick(fileItem: FileItem)
        fun onMoreClick(fileItem: FileItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_rcv_search_file_list, parent, false)
        return SearchViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is SearchViewHolder) {
            val fileItem = dataList[position]

            fileItem.run {
                // Types 1 to 7 and -1 have their own icons; any other type, including 0 and 100,
                // gets ic_all.
                holder.iconView.setImageResource(
                    when (type) {
                        1 -> R.drawable.ic_pdf
                        2 -> R.drawable.ic_word
                        3 -> R.drawable.ic_excel
                        4 -> R.drawable.ic_ppt
                        5 -> R.drawable.ic_txt
                        6 -> R.drawable.ic_img
                        7 -> R.drawable.ic_rtf
                        -1 -> R.drawable.ic_notsupport
                        else -> R.drawable.ic_all
                    }
                )
                holder.hintView.text =
                    DateFormatter.formatDate(context, modified) + " " + FileSizeFormatter.format(context, size)
                val name = this.name
                // Qualified with the adapter so the highlight uses the adapter's search text and
                // not a same-named member of the FileItem receiver of run.
                val searchText = this@FileSearchAdapter.searchText

                // Only the first occurrence is found, and indexOf with an empty searchText returns
                // 0, which is why the span is also guarded by isNotEmpty. Example: name "Annual
                // Report.pdf" and searchText "REPORT" give startIndex 7, so the span covers
                // indexes 7 to 13, the word "Report".
                val startIndex = name.indexOf(searchText, 0, ignoreCase = true)

                var nameText: CharSequence = SpannedString(name)
                if (searchText.isNotEmpty() && startIndex >= 0) {
                    val nameSpan = SpannableString(name)
                    if (startIndex >= 0) {
                        nameSpan.setSpan(
                            BackgroundColorSpan(context.resources.getColor(R.color.edit_select_color)),
                            startIndex,
                            startIndex + searchText.length,
                            0
                        )
                    }

                    nameText = nameSpan
                }
                holder.nameView.text = nameText
                holder.favoriteAnimView.setImageResource(if (isFavorite()) R.drawable.ic_favorite else R.drawable.ic_unfavorite)

                // A new click listener is set on every bind, so a recycled row never acts on the
                // FileItem it showed before.
                holder.favoriteLayout.setOnClickListener(SearchBookmarkClickListener(this, holder, this@FileSearchAdapter))

                holder.moreIconView.setThrottledClickListener {
                    // Stored before the listener call so a later refreshPage on this page rebinds
                    // this row.
                    lastClickedPosition = position
                    listener.onMoreClick(this)
                }

                holder.itemView.setThrottledClickListener {
                    // Items of type 100 do not open
                    if (type != 100) {
                        lastClickedPosition = position
                        listener.onItemClick(this)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val hintView: AppCompatTextView = itemView.findViewById(R.id.tv_hint)
        val favoriteAnimView: LottieAnimationView = itemView.findViewById(R.id.lt_favorite)
        val favoriteLayout: LinearLayout = itemView.findViewById(R.id.ll_favorite)
        val moreIconView: AppCompatImageView = itemView.findViewById(R.id.iv_more)
    }
}
