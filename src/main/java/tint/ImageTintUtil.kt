/*
 * Tints an image view through ImageViewCompat so one call serves older API levels; null removes
 * the tint.
 */
package tint

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

object ImageTintUtil {
    @JvmStatic
    fun setTint(imageView: ImageView, colors: ColorStateList?) {
        ImageViewCompat.setImageTintList(imageView, colors)
    }
}
