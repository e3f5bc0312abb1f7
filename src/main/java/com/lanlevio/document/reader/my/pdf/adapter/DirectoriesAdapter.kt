/*
 * Binds a directory browser's list of FileItem rows into a RecyclerView, using one row layout for
 * both folders and files. onCreateViewHolder inflates the row and wraps it in DirectoryViewHolder.
 * onBindViewHolder then picks the icon, hint text and unfold arrow from displayMode, the item's
 * type and whether its path is a regular file on disk. Callers fill the public dataList and set
 * displayMode directly, and row taps go to the OnDirectoryClickListener given at construction.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import app.analytics.IMAGE_EXTENSIONS
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import datetime.DateFormatter
import util.containsItem
import util.getFileExtension
import format.FileSizeFormatter
import app.ui.BaseRecyclerAdapter
import model.FileItem
import views.setThrottledClickListener
import java.io.File

class DirectoriesAdapter constructor(
    val context: Context,
    val listener: OnDirectoryClickListener
) : BaseRecyclerAdapter() {

    /**
     * Built once from the constructor context and reused by every onCreateViewHolder call.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Read by position in onBindViewHolder and by getItemCount; assigning or editing it does not
     * redraw any rows by itself.
     */
    @JvmField
    var dataList: ArrayList<FileItem> = ArrayList()
    /**
     * The value 2 makes every row render as a file with date and size, skipping the on-disk folder
     * check; any other value, including the default 1, lets the path decide between the folder and
     * file layouts.
     */
    @JvmField
    var displayMode: Int = 1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DirectoryViewHolder rows are bound; any other holder is left untouched.
        if (holder !is DirectoryViewHolder) return

        val file = dataList[position]
        // Lowercased so the image-extension check ignores case, so an extension of JPG is compared
        // as jpg.
        val extension = getFileExtension(file.name).lowercase()

        if (displayMode == 2) {
            // Maps the numeric type to a drawable; -1 gets the not-supported icon and any unlisted
            // type falls back to ic_all.
            val iconRes = when (file.type) {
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
            // An image extension overrides the type-based icon set just above, so the extension
            // wins when the two disagree.
            if (containsItem(IMAGE_EXTENSIONS, extension)) {
                holder.icon.setImageResource(R.drawable.ic_img)
            }
            holder.hintView.text =
                "${DateFormatter.formatDate(context, file.modified)} ${FileSizeFormatter.formatSize(context, file.size)}"
            holder.nameView.text = file.name
            holder.unfoldIcon.isVisible = false
        } else if (!File(file.path).isFile) {
            // FOLDER
            holder.icon.setImageResource(R.drawable.ic_folder)
            // In the folder branch, size is used as an item count rather than bytes: 1 picks the
            // singular total_x_file string, and 0 or 5 use the plural one.
            val count = file.size
            holder.hintView.text = if (count == 1L) {
                context.getString(R.string.total_x_file, "1")
            } else {
                context.getString(R.string.total_x_files, "$count")
            }
            holder.nameView.text = file.name
            // Only folder rows show the unfold arrow; both file branches hide it again, which also
            // resets recycled rows.
            holder.unfoldIcon.isVisible = true
        } else {
            // FILE
            val iconRes = when (file.type) {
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
            if (containsItem(IMAGE_EXTENSIONS, extension)) {
                holder.icon.setImageResource(R.drawable.ic_img)
            }
            holder.hintView.text =
                "${DateFormatter.formatDate(context, file.modified)} ${FileSizeFormatter.formatSize(context, file.size)}"
            holder.nameView.text = file.name
            holder.unfoldIcon.isVisible = false
        }

        // The click handler captures this position's item; rows whose type is 100 ignore taps
        // entirely.
        holder.itemView.setThrottledClickListener {
            if (file.type != 100) {
                listener.onItemClick(file)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_rcv_directories_file_list, parent, false)
        return DirectoryViewHolder(view)
    }

    /**
     * Looks up the four row views once per inflated row, so binding makes no findViewById calls.
     */
    class DirectoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        val nameView: AppCompatTextView = view.findViewById(R.id.tv_name)
        val hintView: AppCompatTextView = view.findViewById(R.id.tv_hint)
        val unfoldIcon: AppCompatImageView = view.findViewById(R.id.iv_unfold)
    }

    /**
     * Receives the tapped FileItem; the parameter is named path but carries the whole item.
     */
    interface OnDirectoryClickListener {
        fun onItemClick(path: FileItem)
    }
}
