/*
 * Lets the user edit a file's base name and checks it against the folder on disk before reporting
 * the full new name. setup must run first, because it binds the input and error views that confirm
 * uses. The checks run in this order: empty, unchanged, then taken.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import java.io.File;

import dialogs.BaseDialog;
import model.FileItem;

/**
 * Rename prompt: the field holds the name without its extension; OK hands the new full name
 * (extension kept) to the listener. An empty name, or one another file in the folder has, is
 * refused with a message; an unchanged name just closes.
 */
public class RenameDialog extends BaseDialog {
    public interface OnRenameListener {
        void onFileRename(FileItem file, String newName);
    }

    public final int mode;
    public final FileItem file;
    public final OnRenameListener listener;
    public EditText nameInput;
    private TextView errorView;

    public RenameDialog(Activity activity, int mode, FileItem file, OnRenameListener listener) {
        super(activity);
        this.mode = mode;
        this.file = file;
        this.listener = listener;
    }

    private String extension() {
        int dot = file.name.lastIndexOf('.');
        // The check is dot > 0, not >= 0, so a leading dot belongs to the name: ".nomedia" has no
        // extension, and "a.tar.gz" gives ".gz".
        return dot > 0 ? file.name.substring(dot) : "";
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_rename);
        nameInput = findViewById(R.id.et_name);
        errorView = findViewById(R.id.tv_error);
        String ext = extension();
        // "notes.pdf" starts as "notes", all selected so typing replaces it.
        nameInput.setText(file.name.substring(0, file.name.length() - ext.length()));
        nameInput.selectAll();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            showError(R.string.rename_name_empty);
            return;
        }
        // The old extension is always added back, so typing "notes.txt" for "a.pdf" gives
        // "notes.txt.pdf".
        String newName = name + extension();
        if (newName.equals(file.name)) {
            dismiss();
            return;
        }
        // The parent folder comes from the file's path; any existing file or folder with that name
        // there blocks the rename.
        if (new File(new File(file.path).getParentFile(), newName).exists()) {
            showError(R.string.rename_name_exists);
            return;
        }
        // The dialog closes before the listener runs, and the renaming itself is left to the
        // listener.
        dismiss();
        listener.onFileRename(file, newName);
    }

    private void showError(int text) {
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }
}
