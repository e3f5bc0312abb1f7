/*
 * Extends the ad-aware file list with an attention row whose close button runs ViewClickListener
 * kind 0. It keeps its own dataList3 reference, which setDataList sets along with the parent's
 * lists, and it takes the item count from that reference. Binding depends on the holder class:
 * attention rows get the click listener, file rows are bound from dataList3, and ad rows go to the
 * parent's banner binding. The parent creates every view type other than 1.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter;

import model.FileItem;

import datetime.DateFormatter;

import java.util.ArrayList;

public class AttentionFileListAdapter extends AdFileListAdapter {
    /**
     * List used for the item count and for binding file rows; it is null until setDataList runs,
     * so getItemCount depends on that call happening first.
     */
    public ArrayList<FileItem> dataList3;

    @Override
    public void setDataList(ArrayList<FileItem> dataList) {
        // Assigned before the parent call so getItemCount already sees the new list when the
        // parent's setDataList calls refresh.
        this.dataList3 = dataList;
        super.setDataList(dataList);
    }

    @Override
    public int getItemCount() {
        return dataList3.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public String getItemHint(FileItem data) {
        DateFormatter.formatDate(null, data.modified);
        throw null;
    }

    @Override
    public int indexOfFile(FileItem fileModel) {
        return super.indexOfFile(fileModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttentionHolder) {
            AttentionHolder attentionHolder = (AttentionHolder) holder;
            // ViewClickListener kind 0 stores a fresh timestamp under a preference key, then
            // refreshes this adapter.
            attentionHolder.closeButton.setOnClickListener(new ViewClickListener(this, 0));
        } else if (holder instanceof FileListAdapter.FileViewHolder) {
            // File rows read dataList3 instead of the parent's dataList; setDataList points both
            // at the same list.
            FileItem data = this.dataList3.get(position);
            bindFileItem((FileListAdapter.FileViewHolder) holder, data, position);
        } else if (holder instanceof AdFileListAdapter.AdHolder) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Layout for the attention row, whose holder exposes the close button.
            View view = this.inflater.inflate(R.layout.item_rcv_support_file_list_attention, parent, false);
            return new AttentionHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    protected AttentionFileListAdapter() {
        super(null, null, null, 0);
    }

    public static final class AttentionHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView closeButton;

        public AttentionHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.iv_close);
            this.closeButton = (AppCompatImageView) findViewById;
        }
    }
}
