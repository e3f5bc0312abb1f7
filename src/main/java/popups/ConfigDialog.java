package popups;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.LanguageClickRouter;
import app.click.SelectAllClickRouter;
import dialogs.BaseDialog;

/** Explains why the app needs storage access ("permission10_2"): close, or go to the settings. */
public class ConfigDialog extends BaseDialog {
    public final Presenter presenter;

    public ConfigDialog(Activity activity, Presenter presenter) {
        super(activity);
        this.presenter = presenter;
        presenter.activity = activity;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_storage_permission);
        findViewById(R.id.tv_close).setOnClickListener(new LanguageClickRouter(this, 3));
        findViewById(R.id.tv_go).setOnClickListener(new SelectAllClickRouter(this, 3));
    }

    /** What the two buttons do: close leaves things as they are, grant opens the app's settings page. */
    public static class Presenter {
        public Activity activity;

        public void close() {
        }

        public void grant() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
    }
}
