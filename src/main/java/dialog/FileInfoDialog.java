/*
 * Fills a details layout with one line per FileItem field, each made of the localized label, a
 * colon and the value. Size and date pass through the app's formatters first, create() builds and
 * sets up in one call, and OK only dismisses.
 */
package dialog;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import java.util.Locale;

import datetime.DateFormatter;
import dialogs.BaseDialog;
import format.FileSizeFormatter;
import model.FileItem;

/** A document's details: name, type, size, path and modified date. */
public class FileInfoDialog extends BaseDialog {
    public final FileItem file;

    public FileInfoDialog(Activity activity, FileItem file) {
        super(activity);
        this.file = file;
    }

    public static FileInfoDialog create(Activity activity, FileItem file) {
        FileInfoDialog dialog = new FileInfoDialog(activity, file);
        dialog.setup();
        return dialog;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_file_info);
        int dot = file.name.lastIndexOf('.');
        // The type is the text after the last dot: "report.final.pdf" gives "PDF", and "notes" or
        // "archive." give an empty type. Locale.ROOT keeps the upper-casing the same whatever the
        // device language.
        String type = dot >= 0 ? file.name.substring(dot + 1).toUpperCase(Locale.ROOT) : "";
        line(R.id.tv_name, R.string.info_name, file.name);
        line(R.id.tv_type, R.string.info_type, type);
        line(R.id.tv_size, R.string.info_size, FileSizeFormatter.formatSize(activity, file.size));
        line(R.id.tv_path, R.string.info_path, file.path);
        line(R.id.tv_date, R.string.info_date, DateFormatter.formatTime(activity, file.modified));
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    private void line(int id, int label, String value) {
        ((TextView) findViewById(id)).setText(activity.getString(label) + ": " + value);
    }
}
