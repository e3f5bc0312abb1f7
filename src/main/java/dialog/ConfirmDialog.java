/*
 * Puts a caller-supplied title and message into the shared yes/no layout. Both buttons go to click
 * listeners built from this dialog and code 1, which can reach title, message and listener through
 * the public final fields.
 */
package dialog;

import android.app.Activity;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.PdfClickRouter;
import app.click.SortClickListener;
import dialogs.BaseDialog;

/** A title, a message, cancel and OK; OK tells the listener (SortClickListener 1). */
public class ConfirmDialog extends BaseDialog {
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
        // setupConfirm binds the first listener to tv_ok and the second to tv_cancel.
        setupConfirm(title, message, new SortClickListener(this, 1), new PdfClickRouter(this, 1));
    }
}
