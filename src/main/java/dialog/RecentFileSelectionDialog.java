package dialog;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.List;

import app.click.DebugRouteClickListener;
import dialogs.BaseDialog;
import model.FileItem;

/** Confirms taking files out of the recent list; the files stay on disk. */
public class RecentFileSelectionDialog extends BaseDialog {
    public static final int defaultCode = 0;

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
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.remove_from_recent);
        ((TextView) findViewById(R.id.tv_message)).setText(activity.getString(R.string.remove_recent_message, files.size()));
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            listener.onClearRecent(files);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new DebugRouteClickListener(this, 1));
    }
}
