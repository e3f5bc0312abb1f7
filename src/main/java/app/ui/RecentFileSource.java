/*
 * RecyclerView adapter over a FileItem list. Each row shows a type icon, the name, the formatted
 * date and size, and a check mark taken from item.selected. The adapter never toggles selection
 * itself; a tap only passes the row's current index to selectListener. The selection helpers scan
 * the same list, and removeItems edits it in place.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.ArrayList;
import java.util.List;

import datetime.DateFormatter;
import format.FileSizeFormatter;
import model.FileItem;

/** Check-box list of recent or bookmarked files; a row tap goes to selectListener. */
public class RecentFileSource extends RecyclerView.Adapter<RecentFileSource.SelectViewHolder> {
    public interface OnSelectListener {
        void onSelect(int index);
    }

    public final Activity activity;
    /**
     * This is the list passed to the constructor, not a copy, so changes made by the caller or by
     * removeItems are seen on both sides.
     */
    public final ArrayList<FileItem> items;
    public OnSelectListener selectListener;

    public RecentFileSource(Activity activity, ArrayList<FileItem> files) {
        this.activity = activity;
        this.items = files;
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    /** An empty list counts as all selected. */
    public boolean isAllSelected() {
        for (FileItem item : items) {
            if (!item.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new list in list order, holding the same item objects.
     */
    public ArrayList<FileItem> getSelectedFiles() {
        ArrayList<FileItem> selected = new ArrayList<>();
        for (FileItem item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Takes the files out of the list; true when the list is empty afterwards. */
    public boolean removeItems(List<FileItem> files) {
        // removeAll matches by equals, so every occurrence of each given file is removed.
        // notifyDataSetChanged then rebinds all rows.
        items.removeAll(files);
        notifyDataSetChanged();
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_rcv_select_file, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        FileItem item = items.get(position);
        holder.iconView.setImageResource(iconOf(item.type));
        holder.nameView.setText(item.name);
        holder.hintView.setText(DateFormatter.formatDate(activity, item.modified) + " " + FileSizeFormatter.formatSize(activity, item.size));
        holder.selectView.setImageResource(item.selected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the position at bind time, since rows may
            // have moved since binding. NO_POSITION, for a row being removed, is ignored, as is a
            // missing listener.
            int index = holder.getBindingAdapterPosition();
            if (selectListener != null && index != RecyclerView.NO_POSITION) {
                selectListener.onSelect(index);
            }
        });
    }

    /**
     * Type codes 1 to 7 map to their own icons. Any other code, including 0 or a negative one,
     * gets the generic icon.
     */
    private static int iconOf(int type) {
        switch (type) {
            case 1: return R.drawable.ic_pdf;
            case 2: return R.drawable.ic_word;
            case 3: return R.drawable.ic_excel;
            case 4: return R.drawable.ic_ppt;
            case 5: return R.drawable.ic_txt;
            case 6: return R.drawable.ic_img;
            case 7: return R.drawable.ic_rtf;
            default: return R.drawable.ic_all;
        }
    }

    public static final class SelectViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectView;
        final ImageView iconView;
        final TextView nameView;
        final TextView hintView;

        SelectViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder, so binding does not search the row
            // layout again.
            selectView = itemView.findViewById(R.id.iv_select);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            hintView = itemView.findViewById(R.id.tv_hint);
        }
    }
}
