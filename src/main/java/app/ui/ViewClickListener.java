/*
 * One click handler shared by several screens; it picks its action by kind and casts target to the
 * type that action needs, so a target of the wrong type makes onClick throw ClassCastException.
 * The actions are: dismissing the attention row with a stored timestamp, saving a debug splash
 * delay, and confirming a settings panel. The rest are switching a dialog to descending order,
 * opening file search for a file type, handling a positive inquiry answer, showing a test dialog,
 * and, by default, going back on a viewer.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import adconfig.AdConfig;

import app.analytics.EventLogger;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;
import com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.pages.FileSearchMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;
import com.lanlevio.document.reader.my.pdf.wps.BaseViewerActivity;

import config.ConfigProvider;

import dialog.SelectionDialog;
import dialog.SettingsPanel;
import dialog.TestSelectionDialog;

import inquire.InquireDialog;

import time.TimeUtils;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AttentionFileListAdapter attentionFileListAdapter = (AttentionFileListAdapter) target;
                ConfigProvider configProvider = ConfigProvider.Companion.getInstance(null);
                // Keep stored timestamps strictly increasing
                long currentTimeMillis = System.currentTimeMillis();
                long lastTimestamp = TimeUtils.lastTimestamp;
                // Example: with lastTimestamp 1000 and a clock of 1000, 1001 is stored; with a
                // clock of 1005, 1005 is stored. The static TimeUtils.lastTimestamp is updated
                // too, so later callers continue from it.
                long timestamp = TimeUtils.lastTimestamp = currentTimeMillis <= lastTimestamp ? 1L + lastTimestamp : currentTimeMillis;
                // Saved under pl_cfat before the adapter refreshes.
                settings.PrefsHelper.getInstance(configProvider.context).putLong("pl_cfat", timestamp);
                attentionFileListAdapter.refresh();
                return;
            }
            case 1: {
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) target;
                AdConfig adConfig = AdConfig.Companion.getInstance(myPDFDebugEveryoneAdActivity);
                EditText editText = myPDFDebugEveryoneAdActivity.splashShortTimeInput;
                // If the input field is missing, String.valueOf returns the text "null", which is
                // then passed to setSplashShortTime.
                String valueOf = String.valueOf(editText != null ? editText.getText() : null);
                adConfig.setSplashShortTime(valueOf);
                Toast.makeText(myPDFDebugEveryoneAdActivity, "Set Success!", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                SettingsPanel settingsPanel = (SettingsPanel) target;
                SettingsPanel.Listener listener = settingsPanel.listener;
                if (listener != null) {
                    // The listener is optional; the panel is dismissed whether or not one is set.
                    listener.onConfirm();
                }
                settingsPanel.dismiss();
                return;
            }
            case 3: {
                dialogs.FileNameDialog fileNameDialog = (dialogs.FileNameDialog) target;
                // Descending order is set before the refresh, so the dialog redraws with it.
                fileNameDialog.sortOrderType = "des";
                fileNameDialog.refresh();
                return;
            }
            case 4: {
                FileListMyPDFActivity fileListMyPDFActivity = (FileListMyPDFActivity) target;
                EventLogger eventLogger = EventLogger.SHARED;
                // The event name ends with the category name of the list's file type, and the same
                // fileType is passed to search under the extra key ei_ft.
                eventLogger.logEvent("file", "file_search_click_" + eventLogger.categoryName(fileListMyPDFActivity.fileType));
                int ft = fileListMyPDFActivity.fileType;
                Intent i = new Intent(fileListMyPDFActivity, FileSearchMyPDFActivity.class);
                i.putExtra("ei_ft", ft);
                fileListMyPDFActivity.startActivity(i);
                return;
            }
            case 5: {
                InquireDialog inquireDialog = (InquireDialog) target;
                EventLogger.SHARED.logEvent("inquire", "inquire_good_click");
                // The event is logged before the listener receives the dialog's item, and the
                // dialog closes afterwards.
                inquireDialog.listener.onGoodClick(inquireDialog.item);
                inquireDialog.dismiss();
                return;
            }
            case 6: {
                MyPDFTestDialogActivity myPDFTestDialogActivity = (MyPDFTestDialogActivity) target;
                SelectionDialog dialog = new TestSelectionDialog(myPDFTestDialogActivity);
                // setup runs before show.
                dialog.setup();
                dialog.show();
                return;
            }
            default: {
                BaseViewerActivity baseViewerActivity = (BaseViewerActivity) target;
                // The default branch treats the click like the back action on the viewer.
                baseViewerActivity.onBackPressed();
                return;
            }
        }
    }
}
