package dialog;

import android.app.Activity;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.SortClickRouter;
import dialogs.BaseDialog;

/** Asks before the viewer closes: cancel stays, exit tells the listener. */
public class ExitDialog extends BaseDialog {
    public final boolean isThirdParty;
    public final int type;
    public final OnExitListener listener;

    public interface OnExitListener {
        void onConfirmExit();
    }

    public ExitDialog(Activity activity, boolean isThirdParty, int type, OnExitListener listener) {
        super(activity);
        this.isThirdParty = isThirdParty;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_exit);
        // A file opened from another app goes back to that app; otherwise back to the file list.
        ((TextView) findViewById(R.id.tv_exit_message)).setText(isThirdParty ? R.string.exit_message_third_party : R.string.exit_message);
        findViewById(R.id.tv_cancel).setOnClickListener(new SortClickRouter(this, 3));
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
            listener.onConfirmExit();
        });
    }
}
