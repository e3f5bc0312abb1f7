/*
 * Confirms removing entries from the recent list, with their count in the message. OK passes the
 * same list to the listener and then closes. Cancel goes to a click listener built from this
 * dialog and code 1.
 */
package dialog;

import android.app.Activity;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.List;

import app.click.DebugRouteClickListener;
import dialogs.BaseDialog;
import model.FileItem;

/** Confirms taking files out of the recent list; the files stay on disk. */
public class RecentFileSelectionDialog extends BaseDialog {
    public interface Listener {
        void onClearRecent(List<FileItem> files);
    }

    public final List<FileItem> files;
    public final Listener listener;

    public RecentFileSelectionDialog(Activity activity, List<FileItem> files, Listener listener) {
        super(activity);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void setup() {
        // files.size() is called without a null check here, so files must not be null when setup
        // runs.
        setupConfirm(activity.getText(R.string.remove_from_recent), activity.getString(R.string.remove_recent_message, files.size()), v -> {
            listener.onClearRecent(files);
            dismiss();
        }, new DebugRouteClickListener(this, 1));
    }
}
