package dialogs;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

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
