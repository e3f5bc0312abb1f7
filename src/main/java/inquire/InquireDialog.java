/*
 * setup() inflates dialog_inquire and gives its two "good" views and its "not really" view each a
 * click listener, built with this dialog and its own code. item and listener are public so those
 * listeners can reach them. Both Listener methods receive item, so the receiver knows which rate
 * source asked.
 */
package inquire;

import android.app.Activity;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.MiscClickListener;
import app.click.SearchFieldClickListener;
import app.ui.ViewClickListener;
import dialogs.BaseDialog;

/** "Do you like the app?": good (button or face) or not really; item is the rate open source. */
public class InquireDialog extends BaseDialog {
    public final int item;
    public final Listener listener;

    public interface Listener {
        void onGoodClick(int item);

        void onDecline(int item);
    }

    public InquireDialog(Activity activity, int item, Listener listener) {
        super(activity);
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void setup() {
        setContentView(R.layout.dialog_inquire);
        findViewById(R.id.tv_good).setOnClickListener(new ViewClickListener(this, 5));
        findViewById(R.id.iv_good).setOnClickListener(new SearchFieldClickListener(this, 4));
        findViewById(R.id.tv_not_really).setOnClickListener(new MiscClickListener(this, 3));
    }
}
