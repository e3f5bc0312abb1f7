/*
 * Shows a storage path as a row of folder names with gap cells between them. updatePaths turns the
 * given list into paths with a null between each pair of neighbours, and getItemViewType maps each
 * null to a gap cell and each name to a folder cell. A tap on a folder cell returns that folder's
 * full path through DirClickListener.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import views.setThrottledClickListener
import java.io.File

class StorageDirAdapter(context: Context, val listener: DirClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater
    var paths = ArrayList<String?>()

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Inserts the separators: ["/a", "/a/b", "/a/b/c"] becomes ["/a", null, "/a/b", null,
     * "/a/b/c"]. So n paths give 2n - 1 rows, and an empty list gives none.
     */
    fun updatePaths(dataList: List<String>) {
        paths.clear()
        val size = dataList.size
        for (i in 0 until size) {
            if (i < dataList.size - 1) {
                paths.add(dataList[i])
                paths.add(null)
            } else {
                paths.add(dataList[i])
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = paths.size

    /**
     * Type 2 marks a null separator and type 1 a path. onCreateViewHolder inflates the gap layout
     * for any type other than 1.
     */
    override fun getItemViewType(position: Int): Int = if (paths[position] == null) {
        2
    } else {
        1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_rcv_storage_dir_file, parent, false)
            DirFileViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_rcv_storage_dir_gap, parent, false)
            DirGapViewHolder(view)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val path = paths[position]
        // Gap rows need no binding. Only the last path segment is shown, so "/a/b/c" shows "c",
        // but the click passes the whole path.
        if (holder is DirFileViewHolder && !path.isNullOrEmpty()) {
            val dir = File(path)
            holder.nameText.text = dir.name
            holder.itemView.setThrottledClickListener {
                listener.onDirClick(path)
            }
        }
    }

    class DirFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: AppCompatTextView = view.findViewById(R.id.tv_name)
    }

    class DirGapViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface DirClickListener {
        fun onDirClick(path: String)
    }
}
