/*
 * Picks a click behaviour from the constructor's action index and casts the untyped target to
 * suit. Index 0 shows the exit-preview ad, 1 clears the jump-to-page input, and 2 logs a search
 * click and opens file search from the directories screen. Any other index finishes the storage
 * activity.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import ads.ExitPreviewAds;
import app.analytics.EventLogger;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.DirectoriesMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.pages.FileSearchMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.pages.StorageMyPDFActivity;
import dialog.JumpToPageDialog;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must match the type its case expects, or the cast throws ClassCastException at click time.
     */
    public final Object target;

    public SearchClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                ExitPreviewAds.Companion.getInstance(activity).showAd(activity);
                return;
            }
            case 1: {
                JumpToPageDialog dialog = (JumpToPageDialog) this.target;
                EditText pageInput = dialog.pageInput;
                // Only the text is cleared and the dialog stays open. When the input is null, the
                // click does nothing.
                if (pageInput != null) {
                    pageInput.setText("");
                }
                return;
            }
            case 2: {
                Context context = (DirectoriesMyPDFActivity) this.target;
                // The event is logged before the intent is built and the activity is started.
                EventLogger.INSTANCE.logDirectories("directories_search_click");
                Intent intent = new Intent(context, FileSearchMyPDFActivity.class);
                // The key ei_ft and the int value 0 are fixed here, so any reader of this intent
                // must use the same key and type.
                intent.putExtra("ei_ft", 0);
                context.startActivity(intent);
                return;
            }
            default: {
                Activity activity = (StorageMyPDFActivity) this.target;
                activity.finish();
                return;
            }
        }
    }
}
