/*
 * Toggles a search result's favorite flag when its bookmark icon is tapped, showing either the
 * unfavorite image or the bookmark animation on the row. It then passes the item to the search
 * adapter's listener through onFavoriteClick. Unlike the file-list handler it passes no position,
 * and it casts the holder to the search row type.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileSearchAdapter;

import model.FileItem;

public final class SearchBookmarkClickListener implements View.OnClickListener {
    public final FileItem data;
    public final RecyclerView.ViewHolder holder;
    public final FileSearchAdapter adapter;

    public SearchBookmarkClickListener(FileItem data, RecyclerView.ViewHolder holder, FileSearchAdapter adapter) {
        this.data = data;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        FileItem data = this.data;
        RecyclerView.ViewHolder holder = this.holder;
        FileSearchAdapter adapter = this.adapter;
        // The holder must be a SearchViewHolder, or the casts in either branch throw
        // ClassCastException.
        if (data.isFavorite()) {
            data.updateFavorite(false);
            ((FileSearchAdapter.SearchViewHolder) holder).getFavoriteAnimView().setImageResource(R.drawable.ic_unfavorite);
        } else {
            data.updateFavorite(true);
            LottieAnimationView bookmark = ((FileSearchAdapter.SearchViewHolder) holder).getFavoriteAnimView();
            bookmark.setAnimation("bookmark.json");
            bookmark.playAnimation();
        }
        // Called after the flag change, so the listener sees the new state.
        adapter.getListener().onFavoriteClick(data);
    }
}
