package dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.lanlevio.document.reader.my.pdf.R;

/**
 * Dialog template: setup() builds the content (before show()), show() shows it unless the
 * activity is going away, adjustLayout() fits the width to the screen (again after a rotation).
 */
public abstract class BaseDialog extends AppCompatDialog {

    public final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Sets the content view and binds it. */
    public abstract void setup();

    public final void setupView() {
        setup();
    }

    /** The yes/no content (dialog_confirm): title, message, OK and cancel. */
    protected void setupConfirm(CharSequence title, CharSequence message, View.OnClickListener ok, View.OnClickListener cancel) {
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_ok).setOnClickListener(ok);
        findViewById(R.id.tv_cancel).setOnClickListener(cancel);
    }

    @Override
    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        super.show();
        adjustLayout();
    }

    /** 90% of the screen width (at most 480 dp), content height. */
    public void adjustLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int width = (int) Math.min(activity.getResources().getDisplayMetrics().widthPixels * 0.9f, 480 * density);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
