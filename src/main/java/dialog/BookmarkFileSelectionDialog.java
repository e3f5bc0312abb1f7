/*
 * Builds the shared yes/no layout for removing bookmarks, with the number of chosen files in its
 * message. OK goes to a click listener built from this dialog and code 1, which can reach files
 * and listener through the public fields, and cancel only dismisses.
 */
package dialog;

import android.app.Activity;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.List;

import app.click.DebugActionClickListener2;
import dialogs.BaseDialog;
import model.FileItem;

/** Confirms taking files out of the bookmarks (DebugActionClickListener2 1); the files stay on disk. */
public class BookmarkFileSelectionDialog extends BaseDialog {
    public interface Listener {
        void onRecordsRemoved(List<FileItem> files);
    }

    public final List<FileItem> files;
    public final Listener listener;

    public BookmarkFileSelectionDialog(Activity activity, List<FileItem> files, Listener listener) {
        super(activity);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void setup() {
        // A null list is shown as 0 files in the message instead of failing here.
        setupConfirm(activity.getText(R.string.dialog_remove_bookmark),
                activity.getString(R.string.remove_bookmark_message, files == null ? 0 : files.size()),
                new DebugActionClickListener2(this, 1), v -> dismiss());
    }
}
