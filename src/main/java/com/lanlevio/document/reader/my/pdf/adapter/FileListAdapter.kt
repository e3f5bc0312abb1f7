/*
 * Base adapter for lists of FileItem rows that switch between a normal mode, with favorite and
 * more buttons, and a selection mode with check icons. bindFileItem is open for subclasses and
 * reads the shared selectionMode flag and each item's selected and isFavorite fields; getItemHint
 * supplies the second text line. setSelectionMode clears the selections, drops a type-100 row and
 * calls refresh. getSelectedItems and isAllSelected then read the selected flags. Favorite taps go
 * to a BookmarkClickListener and more taps to the OnFileItemListener.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lanlevio.document.reader.my.pdf.R
import app.ui.BaseRecyclerAdapter
import app.ui.BookmarkClickListener
import model.FileItem
import views.setThrottledClickListener

abstract class FileListAdapter constructor(
    context: Context,
    dataList: ArrayList<FileItem>,
    val listener: OnFileItemListener
) : BaseRecyclerAdapter() {

    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The list passed to the constructor is kept by reference, so edits made through either
     * reference are seen by both.
     */
    @JvmField
    var dataList: ArrayList<FileItem> = dataList
    /**
     * Read only at bind time; changing it through setSelectionMode is what also resets the
     * selections and calls refresh.
     */
    var selectionMode: Boolean = false

    /**
     * Returns a new list in dataList order, which is empty when nothing is selected.
     */
    fun getSelectedItems(): ArrayList<FileItem> = ArrayList<FileItem>().apply {
        for (i in dataList.indices) {
            if (dataList[i].selected) {
                add(dataList[i])
            }
        }
    }

    /**
     * An empty list counts as all selected, and any type-100 row is checked like every other row.
     */
    fun isAllSelected(): Boolean {
        for (item in dataList) {
            if (!item.selected) {
                return false
            }
        }
        return true
    }

    /**
     * Clears every selection and then marks only selectionItem, so entering selection mode from
     * one row starts with that row checked, and passing null leaves everything unchecked. With an
     * empty list, only the mode flag changes and refresh is not called.
     */
    fun setSelectionMode(isSelectionMode: Boolean, selectionItem: FileItem?) {
        selectionMode = isSelectionMode

        if (dataList.isEmpty()) {
            return
        }

        // The placeholder item (type 100) is dropped, all others are deselected
        var lastIndex = -1
        for (i in dataList.indices) {
            if (dataList[i].type != 100)
                dataList[i].selected = false
            else {
                // Overwritten on each match, so when there are several type-100 rows only the last
                // one is removed.
                lastIndex = i
            }
        }

        // A value of -1 means no type-100 row was found, and nothing is removed.
        if (lastIndex >= 0 && lastIndex < dataList.size) {
            dataList.removeAt(lastIndex)
        }

        // Runs after the clearing loop so the loop cannot undo it; the item is marked even if it
        // is not in dataList.
        selectionItem?.selected = true
        refresh()
    }

    override fun getItemCount(): Int = dataList.size

    open fun bindFileItem(holder: FileViewHolder, item: FileItem, position: Int) {
        val iconRes = when (item.type) {
            1  -> R.drawable.ic_pdf
            3  -> R.drawable.ic_excel
            2  -> R.drawable.ic_word
            4  -> R.drawable.ic_ppt
            5  -> R.drawable.ic_txt
            6  -> R.drawable.ic_img
            -1 -> R.drawable.ic_notsupport
            7  -> R.drawable.ic_rtf
            else -> R.drawable.ic_all
        }
        holder.icon.setImageResource(iconRes)
        holder.nameView.text = item.name
        holder.hintView.text = getItemHint(item)

        // In selection mode the favorite and more controls are hidden and their listeners cleared,
        // so a recycled row cannot act on the item it showed before.
        if (selectionMode) {
            holder.favoriteLayout.visibility = View.GONE
            holder.moreIcon.visibility = View.GONE
            holder.selectIcon.visibility = View.VISIBLE

            val selectRes = if (item.selected) R.drawable.ic_checked else R.drawable.ic_unchecked
            holder.selectIcon.setImageResource(selectRes)

            holder.favoriteLayout.setOnClickListener(null)
            holder.moreIcon.setOnClickListener(null)
        } else {
            holder.favoriteLayout.visibility = View.VISIBLE
            holder.moreIcon.visibility = View.VISIBLE
            holder.selectIcon.visibility = View.GONE

            val favRes = if (item.isFavorite) {
                R.drawable.ic_favorite
            } else {
                R.drawable.ic_unfavorite
            }
            holder.favoriteView.setImageResource(favRes)
            // A new listener is attached on every bind, replacing the one left from the row's
            // previous item.
            holder.favoriteLayout.setOnClickListener(
                BookmarkClickListener(item, holder, this, position)
            )
            holder.moreIcon.setThrottledClickListener {
                listener.onMoreClick(item)
            }
        }
    }

    /**
     * Supplies the hint line in bindFileItem; the base version throws, so every subclass that
     * binds through bindFileItem must override it.
     */
    open fun getItemHint(item: FileItem): String {
        throw NullPointerException()
    }

    /**
     * Compares with ==, so FileItem's equals decides a match; when no item matches it returns 0,
     * the same result as a match in the first row.
     */
    open fun indexOfFile(fileModel: FileItem): Int {

        for (i in dataList.indices) {
            if (dataList[i] == fileModel) {
                return i
            }

        }
        return 0
    }

    /**
     * Caches the seven row views that bindFileItem uses, so any layout it wraps must contain all
     * of those ids.
     */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        val nameView: AppCompatTextView = view.findViewById(R.id.tv_name)
        val hintView: AppCompatTextView = view.findViewById(R.id.tv_hint)
        val favoriteView: LottieAnimationView = view.findViewById(R.id.lt_favorite)
        val favoriteLayout: LinearLayout = view.findViewById(R.id.ll_favorite)
        val moreIcon: AppCompatImageView = view.findViewById(R.id.iv_more)
        val selectIcon: AppCompatImageView = view.findViewById(R.id.iv_select)
    }

    /**
     * Within this class only onMoreClick is invoked; onItemClick takes a position alongside the
     * item.
     */
    interface OnFileItemListener {
        fun onItemClick(path: FileItem, pos: Int)
        fun onMoreClick(path: FileItem)
    }
}
