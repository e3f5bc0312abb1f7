package dialog;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.List;

import app.click.DebugActionClickListener2;
import dialogs.BaseDialog;
import model.FileItem;

/** Confirms taking files out of the bookmarks (DebugActionClickListener2 1); the files stay on disk. */
public class BookmarkFileSelectionDialog extends BaseDialog {
    public static final int defaultCode = 0;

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
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.dialog_remove_bookmark);
        ((TextView) findViewById(R.id.tv_message)).setText(activity.getString(R.string.remove_bookmark_message, files == null ? 0 : files.size()));
        findViewById(R.id.tv_ok).setOnClickListener(new DebugActionClickListener2(this, 1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
