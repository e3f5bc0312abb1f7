/*
 * Binds a list of home-page category entries into a RecyclerView, showing each one as a linear or
 * grid cell with an icon, a label and a hint. getItemViewType returns the adapter-wide viewType
 * field, so every row uses the same layout, and onCreateViewHolder picks that layout from it.
 * onBindViewHolder reads the entry's type string to choose an icon from the set named by the
 * config's icon style, a label, and, for the directory entry, a text size that depends on the
 * language. A tap hands the entry's type and index back through ItemClickListener.
 */
package com.lanlevio.document.reader.my.pdf.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R
import com.drojian.pdfscanner.baselib.data.LanCode
import config.ConfigProvider
import homepage.HomePageItem
import settings.PrefsHelper
import utils.LanguageUtils
import views.setThrottledClickListener

/**
 * The items list is read on every count and bind, so changes the caller makes to it appear only
 * after the caller notifies the adapter.
 */
class HomePageAdapter(val activity: Activity, val items: ArrayList<HomePageItem>, val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Sets the layout for the whole list: 0 selects the linear cell and any other value the grid
     * cell. It starts at 1, so the grid is shown until this is changed.
     */
    var viewType: Int

    init {
        inflater = LayoutInflater.from(activity)
        viewType = 1
    }

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_rcv_home_page_linear, parent, false)
            LinearViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_rcv_home_page_grid, parent, false)
            GridViewHolder(view)
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes extend BaseHomeViewHolder, so this return only skips holders of some
        // other type.
        if (holder !is BaseHomeViewHolder) {
            return
        }
        val itemModel = items[position]

        //图标
        // initialise the shared instance before reading the config
        PrefsHelper.getInstance(activity)
        // An iconStyle of "1" selects the bold drawables and any other value the regular ones. In
        // either set, an unknown type string falls back to the all-files icon.
        holder.icon.setImageResource(
            when (ConfigProvider.getInstance(activity).iconStyle) {
                "1" -> when (itemModel.type) {
                    "txt_files" -> R.drawable.ic_txt_bold
                    "image_files" -> R.drawable.ic_img_bold
                    "excel_file" -> R.drawable.ic_excel_bold
                    "pdf_file" -> R.drawable.ic_pdf_bold
                    "ppt_files" -> R.drawable.ic_ppt_bold
                    "direc" -> R.drawable.ic_directories_bold
                    "word_file" -> R.drawable.ic_word_bold
                    "all_file" -> R.drawable.ic_all_bold
                    else -> R.drawable.ic_all_bold
                }
                else -> when (itemModel.type) {
                    "txt_files" -> R.drawable.ic_txt
                    "image_files" -> R.drawable.ic_img
                    "excel_file" -> R.drawable.ic_excel
                    "pdf_file" -> R.drawable.ic_pdf
                    "ppt_files" -> R.drawable.ic_ppt
                    "direc" -> R.drawable.ic_directories
                    "word_file" -> R.drawable.ic_word
                    "all_file" -> R.drawable.ic_all
                    else -> R.drawable.ic_all
                }
            }
        )

        // Format names are fixed text, while the image, directory and all-files labels come from
        // string resources. An unknown type is labelled like all files.
        holder.name.text =
            when (itemModel.type) {
                "txt_files" -> "TXT"
                "image_files" -> activity.getString(R.string.image)
                "excel_file" -> "Excel"
                "pdf_file" -> "PDF"
                "ppt_files" -> "PPT"
                "word_file" -> "Word"
                "direc" -> activity.getString(R.string.directories)
                "all_file" -> activity.getString(R.string.exe_all)
                else -> activity.getString(R.string.exe_all)
            }
        // Only the directory label changes size with the language: DE uses sp_12, EN uses sp_13,
        // and a language not listed uses sp_14. Every other entry always gets sp_14.
        if (itemModel.type == "direc") {
            val f = when (LanguageUtils.getLanguage(activity)) {
                LanCode.DE -> R.dimen.sp_12
                LanCode.JA -> R.dimen.sp_12
                LanCode.VI -> R.dimen.sp_12
                LanCode.RU,
                LanCode.FA,
                LanCode.ES, LanCode.PT_BR, LanCode.FR, LanCode.IT,
                LanCode.EN -> R.dimen.sp_13

                else -> R.dimen.sp_14
            }
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep
            // it from being scaled a second time.
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(f))
        } else {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_14))
        }
        holder.hint.text = itemModel.hint

        //点击事件
        holder.itemView.setThrottledClickListener {
            // The lambda captures this bind's itemModel, so a recycled view reports the entry it
            // was most recently bound to.
            listener.onItemClick(itemModel.type, itemModel.index)
        }
    }

    class LinearViewHolder(view: View) : BaseHomeViewHolder(view)

    class GridViewHolder(view: View) : BaseHomeViewHolder(view)

    /**
     * Every layout used here must contain iv_icon, tv_name and tv_hint, because these views are
     * looked up once, when the holder is created.
     */
    open class BaseHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        val name: AppCompatTextView = view.findViewById(R.id.tv_name)
        val hint: AppCompatTextView = view.findViewById(R.id.tv_hint)
    }

    interface ItemClickListener {
        fun onItemClick(type: String, index: Int)
    }
}
