/*
 * Lists the entries of a folder, drawing each as a file row or a folder row from one layout.
 * onBindViewHolder checks on disk whether the entry's path is a regular file. A file gets an icon
 * from its type code, a date-and-size hint and a hidden unfold arrow. Anything else is drawn as a
 * folder with a file count and a visible arrow. Taps pass the FileItem to StorageFileClickListener
 * unless its type is 100.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import app.analytics.IMAGE_EXTENSIONS
import datetime.DateFormatter
import util.containsItem
import util.getFileExtension
import format.FileSizeFormatter
import model.FileItem
import views.setThrottledClickListener
import java.io.File

class StorageFileAdapter(val context: Context, val listener: StorageFileClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Callers replace or edit this list, and nothing in the adapter notifies the RecyclerView, so
     * the callers must do it after each change.
     */
    var items = ArrayList<FileItem>()

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_rcv_directories_file_list, parent, false)
        return StorageFileViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is StorageFileViewHolder) {
            return
        }
        val fileItem = items[position]
        // The extension is lowercased so the image-extension check below matches whatever case the
        // name uses.
        val suffix = getFileExtension(fileItem.name).lowercase()

        // isFile checks the disk on each bind. A path that is missing, or that is not a regular
        // file, takes the folder branch.
        if (File(fileItem.path).isFile) {

            holder.icon.setImageResource(
                when (fileItem.type) {
                    1 -> R.drawable.ic_pdf
                    2 -> R.drawable.ic_word
                    3 -> R.drawable.ic_excel
                    4 -> R.drawable.ic_ppt
                    5 -> R.drawable.ic_txt
                    7 -> R.drawable.ic_rtf
                    6 -> R.drawable.ic_img
                    -1 -> R.drawable.ic_notsupport
                    else -> {
                        R.drawable.ic_all
                    }
                }
            )
            // This replaces the type-based icon. For example, "scan.JPG" with type 1 first gets
            // ic_pdf, then gets ic_img if "jpg" is in IMAGE_EXTENSIONS.
            if (containsItem(IMAGE_EXTENSIONS, suffix)) {
                holder.icon.setImageResource(R.drawable.ic_img)
            }
            holder.hint.text = "${DateFormatter.formatDate(context, fileItem.modified)} ${FileSizeFormatter.formatSize(context, fileItem.size)}"
            holder.name.text = fileItem.name
            holder.unfold.visibility = View.GONE
        } else {
            holder.icon.setImageResource(R.drawable.ic_folder)
            // For folders, size is shown as a count of files. Exactly 1 uses the singular string,
            // and every other value, including 0, uses the plural one.
            holder.hint.text = if (fileItem.size == 1L) {
                context.getString(R.string.total_x_file, "1")
            } else {
                context.getString(R.string.total_x_files, fileItem.size.toString())
            }
            holder.name.text = fileItem.name
            holder.unfold.visibility = View.VISIBLE
        }
        holder.itemView.setThrottledClickListener {
            // A row with type 100 still takes the tap but reports nothing to the listener.
            if (fileItem.type != 100) {
                listener.onFileClick(fileItem)
            }
        }
    }

    class StorageFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        val name: AppCompatTextView = view.findViewById(R.id.tv_name)
        val hint: AppCompatTextView = view.findViewById(R.id.tv_hint)
        val unfold: AppCompatImageView = view.findViewById(R.id.iv_unfold)
    }

    interface StorageFileClickListener {
        fun onFileClick(item: FileItem)
    }
}
