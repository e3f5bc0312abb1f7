package dialog;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.PdfClickRouter;
import app.click.SortClickListener;
import dialogs.BaseDialog;

/** A title, a message, cancel and OK; OK tells the listener (SortClickListener 1). */
public class ConfirmDialog extends BaseDialog {
    public static final int defaultCode = 0;

    public interface Listener {
        void onConfirm();
    }

    public final CharSequence title;
    public final CharSequence message;
    public final Listener listener;

    public ConfirmDialog(Activity activity, CharSequence title, CharSequence message, Listener listener) {
        super(activity);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_ok).setOnClickListener(new SortClickListener(this, 1));
        findViewById(R.id.tv_cancel).setOnClickListener(new PdfClickRouter(this, 1));
    }
}
