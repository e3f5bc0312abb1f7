/*
 * Shows a list of file items where entries whose type field is 100 become native banner ad rows
 * and every other position becomes a recent-file row. getItemViewType picks the row kind from
 * dataList2, and onCreateViewHolder inflates the matching layout. onBindViewHolder then either
 * asks the shared banner ad instance to fill the ad container or passes the FileItem to the
 * inherited bindFileItem. Replace the list only through setDataList, which points dataList2 and
 * the inherited dataList at the same list before refreshing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.FileListNativeBannerAd;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter;

import format.FileSizeFormatter;

import model.FileItem;

import datetime.DateFormatter;

import java.util.ArrayList;

public class AdFileListAdapter extends FileListAdapter {
    /**
     * Second reference to the list, used for view-type lookups; the constructor and setDataList
     * keep it equal to the inherited dataList.
     */
    public ArrayList<FileItem> dataList2;
    public final Activity activity;

    /**
     * The final int argument is neither stored nor read here.
     */
    public AdFileListAdapter(Activity activity, ArrayList<FileItem> dataList, FileListAdapter.OnFileItemListener listener, int i) {
        super(activity, dataList, listener);
        this.activity = activity;
        this.dataList2 = dataList;
    }

    public void setDataList(ArrayList<FileItem> dataList) {
        this.dataList2 = dataList;
        this.dataList = dataList;
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        if (this instanceof AttentionFileListAdapter) {
        }
        boolean isFileItem = false;
        // A position outside the list, such as -1 or size(), falls through to type 101 instead of
        // throwing.
        if (position >= 0 && position < this.dataList2.size()) {
            isFileItem = true;
        }
        return isFileItem && this.dataList2.get(position).type == 100 ? 100 : 101;
    }

    @Override
    public String getItemHint(FileItem data) {
        // The hint is the formatted modification date, one space, then the formatted file size.
        return DateFormatter.formatDate(activity, data.modified) + " " + FileSizeFormatter.formatSize(activity, data.size);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof AdHolder) {
            // Ad rows have no data to bind; the banner singleton places its view into the holder's
            // container and binding stops.
            FileListNativeBannerAd.Companion.getInstance(this.activity).showAd(this.activity, ((AdHolder) holder).adContainer);
            return;
        }
        if ((holder instanceof FileListAdapter.FileViewHolder) && (holder instanceof FileListAdapter.FileViewHolder)) {
            // Binding reads the inherited dataList, so it must hold the same items as dataList2,
            // which decided the view type.
            Object data = this.dataList.get(position);
            bindFileItem((FileListAdapter.FileViewHolder) holder, (FileItem) data, position);
            return;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100 matches the ad item type returned by getItemViewType; any other value, including
        // 101, produces a file row.
        if (viewType == 100) {
            View view = this.inflater.inflate(R.layout.item_file_list_ad, parent, false);
            return new AdHolder(view);
        }
        View rowView = this.inflater.inflate(R.layout.item_recent_file_list, parent, false);
        return new FileListAdapter.FileViewHolder(rowView);
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.ll_ad);
            this.adContainer = (LinearLayout) findViewById;
        }
    }
}
