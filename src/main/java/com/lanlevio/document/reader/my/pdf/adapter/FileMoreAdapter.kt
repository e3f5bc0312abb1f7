/*
 * Shows a file's menu entries as icon-and-text rows and reports each tap by the entry's key
 * through MoreItemClickListener. Rows read dataList and bookmarkProvider only while binding, so a
 * caller that replaces either must notify the adapter before the rows change. Only the
 * "more_bookmarks" entry depends on the file: it switches to a remove-bookmark icon and text when
 * bookmarkProvider is a favorite.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import menu.MoreIconResolver
import moremenu.MoreItem
import model.FileItem
import views.setThrottledClickListener

class FileMoreAdapter(
    private val activity: Activity,
    type: Int,
    var bookmarkProvider: FileItem?,
    var dataList: ArrayList<MoreItem>,
    private val listener: MoreItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
    private var viewType: Int = TYPE_LINEAR

    companion object {
        private const val TYPE_LINEAR: Int = 1
    }

    interface MoreItemClickListener {
        fun onItemClick(name: String)
    }

    /**
     * Every row reports the same type because viewType starts at TYPE_LINEAR and nothing here
     * changes it; onCreateViewHolder inflates one layout whatever the type.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_file_more, parent, false)
        return MoreItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreItemViewHolder) {
            val item = dataList[position]
            // Without a file the bookmark entry keeps whatever it showed before
            if (item.key != "more_bookmarks" || bookmarkProvider != null) {
                // Example: key "more_bookmarks" with a favorite file gives true, while the same
                // key with a non-favorite file, or any other key, falls to the resolver icon and
                // the item's own label.
                val bookmarked = item.key == "more_bookmarks" && bookmarkProvider?.isFavorite() == true
                if (bookmarked) {
                    holder.iconView.setImageResource(R.drawable.ic_unbookmarks)
                    holder.contentView.text = activity.getString(R.string.dialog_remove_bookmark)
                } else {
                    holder.iconView.setImageResource(MoreIconResolver.iconFor(item))
                    holder.contentView.text = item.label
                }
            }
            holder.itemView.setThrottledClickListener {
                // The listener receives the item's key, not its label, although its parameter is
                // called name.
                listener.onItemClick(item.key)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    open class MoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val contentView: AppCompatTextView = itemView.findViewById(R.id.tv_content)
    }
}
