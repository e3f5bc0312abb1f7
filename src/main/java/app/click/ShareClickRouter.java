/*
 * Routes clicks by mode, casting target to the type each mode expects. Mode 0 drives the home grid
 * ads, 1 closes the more-info dialog, and 2 shares the files picked in the recent and bookmark
 * picker. Mode 3 shows a permission config dialog created once per activity.
 */
package app.click;

import ads.HomeGridAds;
import app.ui.RecentFileSource;
import dialog.MoreInfoDialog;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.R;

/**
 * Dispatches on mode, and target must match the type that mode casts it to. Modes 0 to 3 have
 * their own cases; any other value does nothing.
 */
public final class ShareClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public ShareClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HomeGridAds ads = HomeGridAds.factory.get(activity);
        // If canShow passes, the ads are displayed. Otherwise a ready loader goes through showAd,
        // and one that is not ready both starts loadAd and asks the loader to show on the
        // activity.
        if (ads.canShow(activity)) {
          ads.display();
        } else {
          if (ads.loader.ready) {
            ads.showAd();
          } else {
            ads.loadAd();
            ads.loader.show(activity);
          }
        }
        return;
      }
      case 1: {
        dialogs.BaseDialog dialog = (MoreInfoDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        return;
      }
      case 2: {
        com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity activity = (com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecentFileSource adapter = activity.adapter;
        if (adapter != null) {
          java.util.ArrayList<model.FileItem> items = adapter.getSelectedFiles();
          int i = items.size();
          // Sharing runs only when at least one file is selected, so a missing adapter or an empty
          // selection makes the click do nothing.
          if (i > 0) {
            com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil util = com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil.INSTANCE;
            // The share text is formatted from the app name and a fixed link.
            String shareText = activity.getString(R.string.all_reader2_share_text_short_1, activity.getString(R.string.all_reader2_app_name), "https://reader.example/sharing");
            Intrinsics.checkNotNullExpressionValue(shareText, "getString(R.string.all_r\u2026pDataConstant.APP_GP_URL)");
            util.shareFiles(activity, items, shareText);
          }
        }
        return;
      }
      case 3: {
        com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialogs.BaseDialog dialog = activity.configDialog;
        // The ConfigDialog and its new presenter are built and set up only on the first click,
        // then kept in activity.configDialog so later clicks reshow the same dialog.
        if (dialog == null) {
          popups.ConfigDialog.Presenter formatter = new popups.ConfigDialog.Presenter();
          popups.ConfigDialog dialog2 = new popups.ConfigDialog(activity, formatter);
          dialog2.setup();
          activity.configDialog = dialog2;
        }
        dialogs.BaseDialog cachedDialog = activity.configDialog;
        if (cachedDialog != null) {
          cachedDialog.show();
        }
        return;
      }
    }
  }
}
