/*
 * Binds FileItem records into rows with a type icon, name, a date-and-size line and a favorite
 * toggle. Row taps, long presses, favorite taps and more-button taps go to an OnItemActionListener
 * together with the adapter's mode. dataList is read directly by getItemCount and
 * onBindViewHolder, so whoever changes it must notify the adapter; refreshItem does so for rows
 * equal to a given item.
 */
package com.lanlevio.document.reader.my.pdf.main.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lanlevio.document.reader.my.pdf.R
import format.FileSizeFormatter
import datetime.DateFormatter
import model.FileItem
import views.setThrottledClickListener

class RecentAndBookmarkRCVAdapter(
    val context: Context,
    val mode: Int,
    var dataList: ArrayList<FileItem>,
    val listener: OnItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val inflater: LayoutInflater = LayoutInflater.from(context)
    var scrollState = RecyclerView.SCROLL_STATE_IDLE


    val holdersByPosition = SparseArray<ItemViewHolder>()

    var entryAnimated = false
    var lastBindPosition = 0
    var enabled = true

    var lastTouchedPosition = -1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (holder !is ItemViewHolder) return

        // Each bind overwrites the entry for its position, so the array holds the holder last
        // bound there.
        holdersByPosition.put(position, holder)
        val item = dataList[position]

        // Codes -1 and 1 through 7 each get their own icon; any other code, 100 included, falls
        // back to ic_all.
        val icon = when (item.type) {
            -1 -> R.drawable.ic_notsupport
            1 -> R.drawable.ic_pdf
            2 -> R.drawable.ic_word
            3 -> R.drawable.ic_excel
            4 -> R.drawable.ic_ppt
            5 -> R.drawable.ic_txt
            6 -> R.drawable.ic_img
            7 -> R.drawable.ic_rtf
            else -> R.drawable.ic_all
        }
        holder.icon.setImageResource(icon)

        // Mode 10 shows createdTime as a time, and every other mode shows the modified date; a
        // space and the formatted size follow.
        holder.hint.text =
            "${
                if (mode == 10) {
                    DateFormatter.formatTime(context, item.createdTime)
                } else {
                    DateFormatter.formatDate(
                        context,
                        item.modified
                    )
                }
            } ${FileSizeFormatter.formatSize(context, item.size)}"
        holder.name.text = item.name

        holder.favoriteAnimation.setImageResource(if (item.isFavorite()) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
        // The item is flipped in place before the listener runs, so onFavoriteClick sees the new
        // state; rebinding replaces this listener, so a recycled row acts on its current item.
        holder.favoriteLayout.setOnClickListener {
            item.updateFavorite(!item.isFavorite())
            listener.onFavoriteClick(item, mode)
            // The icon is read back from the item after the listener runs.
            holder.favoriteAnimation.setImageResource(if (item.isFavorite()) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
        }

        holder.moreButton.setThrottledClickListener(block = {
            listener.onMoreClick(item, mode)
        })

        holder.itemView.setThrottledClickListener(block = {
            if (item.type != 100) {
                listener.onItemClick(item, mode)
            }
        })

        holder.itemView.setOnLongClickListener {
            listener.onItemLongClick(item, mode)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    /**
     * Matches by equality, so every equal entry is redrawn, not just the first; no match redraws
     * nothing, and any exception is printed and swallowed.
     */
    fun refreshItem(item: FileItem) {
        try {
            dataList.forEachIndexed { index, current ->
                if (current == item) {
                    notifyItemChanged(index)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_rcv_home_recent_and_bookmark, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val hint: AppCompatTextView = itemView.findViewById(R.id.tv_hint)
        val favoriteAnimation: LottieAnimationView = itemView.findViewById(R.id.lt_favorite)
        val favoriteLayout: LinearLayout = itemView.findViewById(R.id.ll_favorite)
        val moreButton: AppCompatImageView = itemView.findViewById(R.id.iv_more)
    }

    /**
     * Only the first attach after creation records a position: entryAnimated is set at once, while
     * lastBindPosition is written later from a posted runnable.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!entryAnimated) {
            holder.itemView.post {
                lastBindPosition = holder.adapterPosition
            }
            entryAnimated = true
        }
    }

    interface OnItemActionListener {
        fun onItemClick(item: FileItem, mode: Int)
        fun onItemLongClick(item: FileItem, mode: Int)
        fun onFavoriteClick(item: FileItem, mode: Int)
        fun onMoreClick(item: FileItem, mode: Int)
    }
}
