/*
 * Click handler for a file row's favorite icon; it toggles the item's favorite flag and shows the
 * change on the row. Turning the flag off shows the unfavorite image at once, and turning it on
 * plays the bookmark animation. Either way it then reports the item and its captured position to
 * the adapter's item listener.
 */
package app.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter;

import model.FileItem;

public final class BookmarkClickListener implements View.OnClickListener {
    public final FileItem data;
    public final FileListAdapter.FileViewHolder holder;
    public final FileListAdapter adapter;
    public final int position;

    public BookmarkClickListener(FileItem data, FileListAdapter.FileViewHolder holder, FileListAdapter adapter, int position) {
        this.data = data;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FileItem data = this.data;
        FileListAdapter.FileViewHolder holder = this.holder;
        FileListAdapter adapter = this.adapter;
        int position = this.position;
        if (data.isFavorite()) {
            data.updateFavorite(false);
            holder.getFavoriteView().setImageResource(R.drawable.ic_unfavorite);
        } else {
            data.updateFavorite(true);
            LottieAnimationView bookmark = holder.getFavoriteView();
            bookmark.setAnimation("bookmark.json");
            bookmark.playAnimation();
        }
        // Runs after the flag has changed, so the listener sees the new favorite state; the
        // position is the one captured when this listener was created.
        adapter.getListener().onItemClick(data, position);
    }
}
