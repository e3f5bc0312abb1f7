/*
 * Handles one click per mode, with target cast to the type that mode needs. Mode 0 shows the file
 * list banner ad, and 1 applies the language picked in the dialog and restarts the main screen.
 * Mode 2 opens a delete dialog for the selected files, 3 closes the permission config dialog, and
 * any other mode opens a scan dialog.
 */
package app.click;

import ads.FileListBannerAd;
import app.analytics.EventLogger;
import app.ui.LanguageAdapter;
import dialog.LanguageDialog;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter;
import com.lanlevio.document.reader.my.pdf.pages.SplashScreenMyPDF;
import com.drojian.pdfscanner.baselib.data.LanCode;

public final class LanguageClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public LanguageClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FileListBannerAd ad = FileListBannerAd.companion.get(activity);
        ad.show(activity);
        return;
      }
      case 1: {
        LanguageDialog dialog = (LanguageDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        LanguageAdapter adapter = dialog.adapter;
        // lanCode stays null when the dialog has no adapter. If isDefault is false, any non-null
        // selection logs the event. If it is true, the event logs only when getLanguage differs by
        // reference from the selection, and a null selection counts as different.
        LanCode lanCode = null;
        if (adapter != null) {
          lanCode = adapter.selected;
        }
        // Log only when the chosen language differs from the current one
        if (!utils.LanguageUtils.isDefault(dialog.activity) && lanCode != null
            || utils.LanguageUtils.isDefault(dialog.activity) && utils.LanguageUtils.getLanguage(dialog.activity) != lanCode) {
          EventLogger.SHARED.logEvent("sidebar", "sidebar_language_change");
        }
        android.content.Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LanguageAdapter adapter2 = dialog.adapter;
        com.drojian.pdfscanner.baselib.data.LanCode selectedLan = null;
        if (adapter2 != null) {
          selectedLan = adapter2.selected;
        }
        // The adapter is read a second time for the value to apply, so a missing adapter passes
        // null to applyLanguage.
        utils.LanguageUtils.applyLanguage(context, selectedLan);
        dialog.dismiss();
        try {
          dialog.activity.finish();
          MainMyPDFActivity.companion.start(dialog.activity, 1, null, null);
        } catch (Throwable error) {
          error.printStackTrace();
          // If finishing or starting the main screen throws, the splash screen is requested and
          // the process is then killed and exited. No further code in this click runs after that.
          android.content.Context context2 = dialog.activity;
          Intrinsics.checkNotNullParameter(context2, "context");
          android.content.Intent intent = new android.content.Intent(context2, SplashScreenMyPDF.class);
          context2.startActivity(intent);
          int pid = android.os.Process.myPid();
          android.os.Process.killProcess(pid);
          System.exit(0);
          throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        return;
      }
      case 2: {
        com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity activity = (com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventLogger logger = EventLogger.SHARED;
        StringBuilder sb = new StringBuilder();
        sb.append("choose_delete_click_");
        int fileType = activity.mapFileType(activity.fileType);
        String fileCategoryName = logger.categoryName(fileType);
        sb.append(fileCategoryName);
        logger.logChoose(sb.toString());
        FileListAdapter adapter3 = activity.adapter;
        // The choose-delete event is logged even when the adapter is missing or nothing is
        // selected. Only a non-empty selection opens the delete dialog, with the activity filling
        // both the context and the third constructor argument.
        if (adapter3 != null) {
          java.util.ArrayList<model.FileItem> list = adapter3.getSelectedItems();
          int i = list.size();
          if (i > 0) {
            dialogs.BaseDialog dialog2 = new dialog.DeleteDialog(activity, list, activity);
            dialog2.setup();
            dialog2.show();
          }
        }
        return;
      }
      case 3: {
        popups.ConfigDialog dialog = (popups.ConfigDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The close event is logged before the presenter is told to close and before the dialog is
        // dismissed.
        EventLogger.SHARED.logEvent("permission10_2", "permission2_10_close_click");
        dialog.presenter.close();
        dialog.dismiss();
        return;
      }
      default: {
        android.app.Activity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each click builds a new result holder and a new dialog, so nothing is reused between
        // clicks.
        checks.ResultHolder holder = new checks.ResultHolder();
        scan.ScanDialog dialog2 = new scan.ScanDialog(activity, holder);
        dialog2.setup();
        dialog2.show();
        return;
      }
    }
  }
}
