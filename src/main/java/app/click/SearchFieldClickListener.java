/*
 * Chooses among six click actions by the index fixed at construction, casting the untyped target
 * for each case. The actions are loading the file-list interstitial, submitting a settings panel's
 * text, switching a file-name dialog to sort by size, opening that sort dialog from the file list
 * and accepting an inquire prompt. For any other index, an option dialog opens from the test
 * activity.
 */
package app.click;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import ads.FileListInterstitialAd;
import app.analytics.EventLogger;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import dialog.OptionDialog;
import dialog.SelectionDialog;
import dialog.SettingsPanel;
import ui.listeners.SortFilesListener;
import inquire.InquireDialog;
import util.OptionSource;

public final class SearchFieldClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its type must fit the case chosen by action, or the cast throws ClassCastException.
     */
    public final Object target;

    public SearchFieldClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) this.target;
                FileListInterstitialAd.Companion.getInstance(activity).loadAd(activity);
                return;
            }
            case 1: {
                SettingsPanel panel = (SettingsPanel) this.target;
                AppCompatEditText input = panel.passwordInput;
                Editable text;
                String value;
                // Falls back to an empty string when the input, its text or the string is null.
                // The listener therefore never receives null.
                if (input == null || (text = input.getText()) == null || (value = text.toString()) == null) {
                    value = "";
                }
                SettingsPanel.Listener listener = panel.listener;
                // With no listener set, the text is read and then dropped.
                if (listener != null) {
                    listener.onTextSubmitted(value);
                }
                return;
            }
            case 2: {
                dialogs.FileNameDialog dialog = (dialogs.FileNameDialog) this.target;
                // The content type is set before refresh is called, so refresh sees "file_size".
                dialog.sortContentType = "file_size";
                dialog.refresh();
                return;
            }
            case 3: {
                FileListMyPDFActivity activity = (FileListMyPDFActivity) this.target;
                EventLogger logger = EventLogger.INSTANCE;
                // The event name ends with the file-type name of the list being shown. The log is
                // written before the dialog opens.
                logger.logEvent("file", "file_sort_click_" + logger.fileTypeName(activity.fileType));
                // The activity fills both constructor arguments of the sort listener.
                SortFilesListener sortListener = new SortFilesListener(activity, activity);
                dialogs.BaseDialog dialog = new dialogs.FileNameDialog(activity, sortListener);
                // setup must run before show, as with every dialog built in these listeners.
                dialog.setup();
                dialog.show();
                return;
            }
            case 4: {
                InquireDialog dialog = (InquireDialog) this.target;
                // onGoodClick runs before the dialog closes. The listener is not null-checked here,
                // so it must be set.
                dialog.listener.onGoodClick(dialog.item);
                dialog.dismiss();
                return;
            }
            default: {
                MyPDFTestDialogActivity activity = (MyPDFTestDialogActivity) this.target;
                // A new OptionSource is created on each click, so nothing carries over from an
                // earlier option dialog.
                OptionSource source = new OptionSource();
                SelectionDialog dialog = new OptionDialog(activity, source);
                dialog.setup();
                dialog.show();
                return;
            }
        }
    }
}
