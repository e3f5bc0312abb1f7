/*
 * Builds the shared yes/no layout titled Delete, with the number of chosen files in its message.
 * OK and cancel go to click listeners built from this dialog and code 1, which can reach files and
 * listener through the public fields.
 */
package dialog;

import android.app.Activity;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.List;

import app.click.MultiActionClickListener;
import app.click.SortClickRouter;
import dialogs.BaseDialog;
import model.FileItem;

/** Delete confirmation: OK hands the files to the listener (MultiActionClickListener 1). */
public class DeleteDialog extends BaseDialog {
    public interface OnDeleteListener {
        void onFileDeleteConfirm(List<FileItem> files);
    }

    public final List<FileItem> files;
    public final OnDeleteListener listener;

    public DeleteDialog(Activity activity, List<FileItem> files, OnDeleteListener listener) {
        super(activity);
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void setup() {
        // A null list is shown as 0 files instead of throwing here.
        setupConfirm(activity.getText(R.string.delete),
                activity.getString(R.string.delete_file_message, files == null ? 0 : files.size()),
                new MultiActionClickListener(this, 1), new SortClickRouter(this, 1));
    }
}
