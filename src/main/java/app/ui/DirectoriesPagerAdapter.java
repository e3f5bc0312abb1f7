/*
 * Backs a two-page pager whose pages both show the same directory list, in display mode 1 on the
 * first page and mode 2 on the second. Both pages come from one layout, and binding records each
 * holder by position so updatePage can reach it later. updatePage hides the progress bar, then
 * either shows the empty view or installs a DirectoriesAdapter on the page's list on first use and
 * gives it the shared dataList. Callers assign dataList and then call updatePage for each page; a
 * page that has not been bound yet is skipped.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ViewAnimations;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.DirectoriesAdapter;

import model.FileItem;

import java.util.ArrayList;

public final class DirectoriesPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final DirectoriesAdapter.OnDirectoryClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Shared by both pages; updatePage gives this same list to each page's inner adapter.
     */
    public ArrayList<FileItem> dataList;
    /**
     * Maps page position 0 or 1 to its bound holder, sized for two entries.
     */
    public final SparseArray<DirectoryPageHolder> holders;

    public DirectoriesPagerAdapter(Context context, DirectoriesAdapter.OnDirectoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.dataList = new ArrayList<FileItem>();
        this.holders = new SparseArray<DirectoryPageHolder>(2);
    }

    @Override
    public int getItemCount() {
        // Fixed count that matches the two display modes chosen in updatePage.
        return 2;
    }

    public void updatePage(int position) {
        // Null when this page has never been bound; nothing changes then and the progress bar
        // stays as it is.
        DirectoryPageHolder holder = this.holders.get(position);
        if (holder != null) {
            holder.progressBar.setVisibility(View.GONE);
            // With no data the inner list is hidden, and any inner adapter keeps its previous
            // contents.
            if (this.dataList.isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            // The first page uses display mode 1, the second mode 2
            int mode = position == 0 ? 1 : 2;
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            RecyclerView recyclerView = holder.recyclerView;
            DirectoriesAdapter adapter = null;
            // The inner adapter, layout manager and layout animation are set up once per page, on
            // its first non-empty update.
            if (recyclerView.getAdapter() == null) {
                BaseRecyclerAdapter newAdapter = new DirectoriesAdapter(this.context, this.listener);
                holder.recyclerView.setAdapter(newAdapter);
                newAdapter.attachRecyclerView(holder.recyclerView);
                // Orientation 1 is vertical, with no reversed layout.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
                ViewAnimations.setLayoutAnimation(holder.recyclerView, R.anim.list_layout_animation);
            }
            RecyclerView recyclerView2 = holder.recyclerView;
            RecyclerView.Adapter<?> adapter2 = recyclerView2.getAdapter();
            // If some other adapter type were installed on the list, adapter stays null and the
            // data update is skipped.
            if (adapter2 instanceof DirectoriesAdapter) {
                adapter = (DirectoriesAdapter) adapter2;
            }
            DirectoriesAdapter adapter3 = adapter;
            if (adapter3 != null) {
                ArrayList<FileItem> dataList = this.dataList;
                // Mode and list are both set before refresh so the redraw uses them.
                adapter3.displayMode = mode;
                adapter3.dataList = dataList;
                adapter3.refresh();
                return;
            }
            return;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DirectoryPageHolder directoryPageHolder = holder instanceof DirectoryPageHolder ? (DirectoryPageHolder) holder : null;
        if (directoryPageHolder != null) {
            // Binding the same position again replaces the stored holder, so updatePage works on
            // the current one.
            this.holders.put(position, directoryPageHolder);
        }
    }

    public static final class DirectoryPageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final ProgressBar progressBar;
        public final View emptyView;

        public DirectoryPageHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.rcv_list);
            this.recyclerView = (RecyclerView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.progress_bar);
            this.progressBar = (ProgressBar) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.cl_empty);
            this.emptyView = findViewById3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_vp_directories, parent, false);
        return new DirectoryPageHolder(view);
    }

}
