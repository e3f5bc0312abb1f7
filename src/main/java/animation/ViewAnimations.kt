package animation

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

object ViewAnimations {
    /** Rows of the list enter with the given layout animation. */
    @JvmStatic
    fun setLayoutAnimation(recyclerView: RecyclerView, animRes: Int) {
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, animRes)
    }
}
