/*
 * Dialog with the permission layout and its animation view; the allow button's click goes to a
 * DebugWpsClickListener with code 2. The Listener given to the constructor is kept in a public
 * field. animationView stays null until setup has run.
 */
package permission;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.document.reader.my.pdf.R;

import app.click.DebugWpsClickListener;
import dialogs.BaseDialog;

/** Asks for file access with an animated hint; allow hands over to the listener. */
public class PermissionDialog extends BaseDialog {
    public final Listener listener;
    public LottieAnimationView animationView;

    public interface Listener {
        void onAllow();
    }

    public PermissionDialog(Activity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_permission);
        animationView = findViewById(R.id.lav_permission);
        findViewById(R.id.tv_allow).setOnClickListener(new DebugWpsClickListener(this, 2));
    }
}
