package menu

import android.content.Context
import com.lanlevio.document.reader.my.pdf.R
import moremenu.MoreItem

/** The entries of the "more" menus and their icons. */
object MoreIconResolver {
    /** A shared list a screen may fill with its own entries. */
    @JvmField
    val items = ArrayList<MoreItem>()

    @JvmStatic
    fun iconFor(item: MoreItem): Int = when (item.key) {
        "more_share" -> R.drawable.ic_share
        "more_rename" -> R.drawable.ic_rename
        "more_bookmarks" -> R.drawable.ic_favorite
        "more_unbookmarks" -> R.drawable.ic_unbookmarks
        "more_remove" -> R.drawable.ic_remove_recent
        "more_delete" -> R.drawable.ic_delete
        "more_printer" -> R.drawable.ic_print
        "more_page" -> R.drawable.ic_page
        else -> R.drawable.ic_more
    }

    /**
     * Menu of a list: set 0 file list (share, rename, delete), 1 search (share, rename, bookmark,
     * delete), 2 recent (share, rename, bookmark, remove from recent, delete).
     */
    @JvmStatic
    fun getMenuItems(context: Context, set: Int): ArrayList<MoreItem> {
        val list = arrayListOf(item(context, "more_share", R.string.share), item(context, "more_rename", R.string.rename))
        if (set == 1 || set == 2) list.add(item(context, "more_bookmarks", R.string.more_add_bookmark))
        if (set == 2) list.add(item(context, "more_remove", R.string.remove_from_recent))
        list.add(item(context, "more_delete", R.string.delete))
        return list
    }

    /** Menu of the viewer: go to page (when [showJump]), print (PDF), rename, bookmark, delete; the toolbar shares. */
    @JvmStatic
    fun buildItems(context: Context, showJump: Boolean, isPdf: Boolean, withBookmark: Boolean): ArrayList<MoreItem> {
        val list = ArrayList<MoreItem>()
        if (showJump) list.add(item(context, "more_page", R.string.go_to_page))
        if (isPdf) list.add(item(context, "more_printer", R.string.more_print))
        list.add(item(context, "more_rename", R.string.rename))
        if (withBookmark) list.add(item(context, "more_bookmarks", R.string.more_add_bookmark))
        list.add(item(context, "more_delete", R.string.delete))
        return list
    }

    private fun item(context: Context, key: String, label: Int) = MoreItem(key, context.getString(label))
}
