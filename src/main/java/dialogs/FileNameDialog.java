/*
 * Lets the user pick a sort field and a sort direction for a file list. The constructor seeds
 * sortContentType and sortOrderType from the stored settings in ConfigProvider. setup() inflates
 * the layout, gives each option view and the OK view a click listener that is handed this dialog,
 * and then calls refresh() to paint the current choice. The pending choice lives only in the two
 * public string fields, and refresh() repaints from them, so code that changes those fields must
 * call refresh() afterwards for the marks to follow.
 */
package dialogs;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.LoadingClickListener;
import app.click.MiscClickListener;
import app.click.SearchFieldClickListener;
import app.click.SelectAllClickRouter;
import app.click.SortClickRouter;
import app.ui.ViewClickListener;
import config.ConfigProvider;

/**
 * Sort dialog of the file list: by name, date or size (file_name / file_date / file_size), ascending
 * or descending (asc / des). OK stores the choice and tells the listener.
 */
public class FileNameDialog extends BaseDialog {
    public final SortDialog.Listener listener;
    public String sortContentType;
    public String sortOrderType;

    private TextView nameView;
    private TextView dateView;
    private TextView sizeView;
    private TextView ascView;
    private TextView desView;

    public FileNameDialog(Activity activity, SortDialog.Listener listener) {
        super(activity);
        this.listener = listener;
        ConfigProvider provider = ConfigProvider.getInstance(activity);
        this.sortContentType = provider.getSortContentType();
        this.sortOrderType = provider.getSortOrderType();
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_sort);
        nameView = findViewById(R.id.tv_sort_name);
        dateView = findViewById(R.id.tv_sort_date);
        sizeView = findViewById(R.id.tv_sort_size);
        ascView = findViewById(R.id.tv_sort_asc);
        desView = findViewById(R.id.tv_sort_des);
        nameView.setOnClickListener(new LoadingClickListener(this, 2));
        dateView.setOnClickListener(new SelectAllClickRouter(this, 1));
        sizeView.setOnClickListener(new SearchFieldClickListener(this, 2));
        ascView.setOnClickListener(new MiscClickListener(this, 2));
        desView.setOnClickListener(new ViewClickListener(this, 3));
        findViewById(R.id.tv_ok).setOnClickListener(new SortClickRouter(this, 2));
        refresh();
    }

    /** Marks the chosen field and order. */
    public void refresh() {
        // refresh() can run before setup() has found the views; the check on the first view turns
        // that case into a no-op instead of a crash.
        if (nameView == null) {
            return;
        }
        mark(nameView, "file_name".equals(sortContentType));
        mark(dateView, "file_date".equals(sortContentType));
        mark(sizeView, "file_size".equals(sortContentType));
        mark(ascView, "asc".equals(sortOrderType));
        // Descending is marked whenever the order is not exactly "asc", so a null or unknown order
        // still shows one direction, while an unknown field value leaves all three field views
        // unmarked.
        mark(desView, !"asc".equals(sortOrderType));
    }

    private void mark(TextView view, boolean chosen) {
        view.setSelected(chosen);
        view.setTextColor(getContext().getResources().getColor(chosen ? R.color.main_color : R.color.text_color));
    }
}
