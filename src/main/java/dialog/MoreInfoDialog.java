/*
 * Builds a bottom sheet for one file. It shows the file's name and path, an info row and a close
 * button bound to click listeners built from this dialog and code 1, and a grid of action items
 * served by FileMoreAdapter. create() runs setup, and BaseDialog.show() then calls the
 * adjustLayout defined here. Choosing an action dismisses the sheet before the listener hears of
 * it.
 */
package dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.adapter.FileMoreAdapter;

import java.util.ArrayList;

import app.click.DialogClickListener;
import app.click.ShareClickRouter;
import dialogs.BaseDialog;
import model.FileItem;
import moremenu.MoreItem;

/**
 * A file's "more" menu at the bottom of the screen: its name and path (tap: details, through
 * DialogClickListener 1), a grid of actions (tap: the listener gets the action key) and a close
 * button (ShareClickRouter 1). type is the calling list (10 recent, 11 bookmarks, 13 search,
 * 14 viewer, else a file category).
 */
public class MoreInfoDialog extends BaseDialog {
    public interface OnMoreClickListener {
        void onFileInfo(FileItem file);

        void onFileAction(String key, FileItem file);
    }

    public final int type;
    public final FileItem fileItem;
    /**
     * Holds the same FileItem as fileItem; setup reads only fileItem.
     */
    public final FileItem item;
    public final ArrayList<MoreItem> items;
    public final OnMoreClickListener listener;
    public TextView nameView;
    public TextView pathView;
    public FileMoreAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Number of grid columns: 5 in landscape and 4 in portrait, fixed when setup runs.
     */
    public int spanCount;

    public MoreInfoDialog(Activity activity, int type, ArrayList<MoreItem> items, FileItem file, OnMoreClickListener listener) {
        super(activity);
        this.type = type;
        this.items = items;
        this.fileItem = file;
        this.item = file;
        this.listener = listener;
    }

    public static MoreInfoDialog create(Activity activity, int type, ArrayList<MoreItem> items, FileItem file, OnMoreClickListener listener) {
        MoreInfoDialog dialog = new MoreInfoDialog(activity, type, items, file, listener);
        dialog.setup();
        return dialog;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_more_info);
        nameView = findViewById(R.id.tv_name);
        pathView = findViewById(R.id.tv_path);
        nameView.setText(fileItem.name);
        pathView.setText(fileItem.path);
        findViewById(R.id.ll_info).setOnClickListener(new DialogClickListener(this, 1));
        findViewById(R.id.iv_close).setOnClickListener(new ShareClickRouter(this, 1));
        // Orientation is read only in setup, so after a rotation the column count stays as it was
        // unless setup runs again.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        spanCount = landscape ? 5 : 4;
        layoutManager = new GridLayoutManager(activity, spanCount);
        // Each tapped action key is passed on with this dialog's file after dismiss, so the sheet
        // is already closed whatever the listener opens next.
        adapter = new FileMoreAdapter(activity, type, fileItem, items, key -> {
            dismiss();
            listener.onFileAction(key, fileItem);
        });
        RecyclerView recyclerView = findViewById(R.id.rcv_more);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** Full width at the bottom of the screen. */
    @Override
    public void adjustLayout() {
        // With no window there is nothing to size. Otherwise this replaces the base rule of 90%
        // width capped at 480 dp.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
