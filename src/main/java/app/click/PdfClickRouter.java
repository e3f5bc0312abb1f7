/*
 * Routes clicks for several screens by mode. Mode 0 drives the app open ad, 1 closes a confirm
 * dialog, and 2 logs and dismisses the loading guide. Mode 3 toggles select-all in the recent and
 * bookmark picker, 4 opens a test dialog that is built once and cached on the activity, and 5
 * closes the unsupported file screen.
 */
package app.click;

import ads.AppOpenAdManager;
import app.ui.RecentFileSource;
import dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on mode, and target must match the type that mode casts it to, or the click throws
 * ClassCastException. Modes 0 to 5 have their own cases; any other value does nothing.
 */
public final class PdfClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public PdfClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppOpenAdManager manager = AppOpenAdManager.companion.get(activity);
        // There are three outcomes. If canShow passes, the loader shows the ad on the activity.
        // Otherwise a ready loader goes through showAd, and a loader that is not ready only starts
        // loadAd.
        if (manager.canShow(activity)) {
          manager.loader.show(activity);
        } else {
          if (manager.loader.ready) {
            manager.showAd();
          } else {
            manager.loadAd();
          }
        }
        return;
      }
      case 1: {
        dialogs.BaseDialog dialog = (ConfirmDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        return;
      }
      case 2: {
        com.lanlevio.document.reader.my.pdf.main.loading.LoadingFileGuideLayout layout = (com.lanlevio.document.reader.my.pdf.main.loading.LoadingFileGuideLayout) this.target;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        app.analytics.EventLogger.SHARED.logEvent("scan_page", "scan_guide_ok_click");
        layout.dismiss();
        return;
      }
      case 3: {
        com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity activity = (com.lanlevio.document.reader.my.pdf.pages.SelectRecentAndBookmarkFileMyPDFActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecentFileSource adapter = activity.adapter;
        // A null adapter counts as not all selected, so the else branch runs, skips its body, and
        // only refreshUi has an effect.
        boolean allSelected = adapter != null && adapter.isAllSelected() ? true : false;
        if (allSelected) {
          RecentFileSource adapter2 = activity.adapter;
          if (adapter2 != null) {
            // When every item is already selected, each one is cleared. For example, three of
            // three selected becomes zero of three.
            java.util.Iterator<model.FileItem> iterator = adapter2.items.iterator();
            while (iterator.hasNext()) {
              iterator.next().selected = false;
            }
            adapter2.notifyDataSetChanged();
          }
        } else {
          RecentFileSource adapter2 = activity.adapter;
          if (adapter2 != null) {
            // isAllSelected is asked again here, and each item gets its negation. Having just
            // reported false, it selects every item, so one of three selected becomes three of
            // three.
            boolean wasAllSelected = adapter2.isAllSelected();
            java.util.Iterator<model.FileItem> iterator = adapter2.items.iterator();
            while (iterator.hasNext()) {
              iterator.next().selected = (wasAllSelected != false ? false : true);
            }
            adapter2.notifyDataSetChanged();
          }
        }
        // refreshUi runs on both branches, including when the adapter is null.
        activity.refreshUi();
        return;
      }
      case 4: {
        com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        popup.DialogBuilder builder = activity.dialogBuilder;
        // The builder is created and set up only on the first click and then stored on the
        // activity, so later clicks show that same instance.
        if (builder == null) {
          styles.DialogStyle style = new styles.DialogStyle();
          popup.DialogBuilder newBuilder = new popup.DialogBuilder(activity, style);
          newBuilder.setUp();
          activity.dialogBuilder = newBuilder;
        }
        popup.DialogBuilder cachedBuilder = activity.dialogBuilder;
        if (cachedBuilder != null) {
          cachedBuilder.show();
        }
        return;
      }
      case 5: {
        android.app.Activity activity = (com.lanlevio.document.reader.my.pdf.wps.notsupport.MyPDFNotSupportFileActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        return;
      }
    }
  }
}
