package app.ui

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.document.reader.my.pdf.R

/** List adapter whose rows slide in (while enabled) when the list is attached or refreshed. */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var enabled = true

    @JvmField
    var recyclerView: RecyclerView? = null

    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (enabled) {
            recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, R.anim.list_layout_animation)
        }
    }

    fun refresh() {
        notifyDataSetChanged()
        if (enabled) recyclerView?.scheduleLayoutAnimation()
    }
}
