/*
 * Routes clicks by mode, with target cast to what each mode needs. Mode 0 shows the main banner
 * ad, 1 picks date as the pending sort key in the file name dialog, and 2 toggles select-all in
 * the file list. Mode 3 takes the grant path of the permission config dialog, and any other mode
 * opens a page jump dialog.
 */
package app.click;

import ads.MainBannerAd;
import app.analytics.EventLogger;
import app.ui.AdFileListAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.adapter.FileListAdapter;

public final class SelectAllClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public SelectAllClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainBannerAd mainBannerAd = MainBannerAd.companion.get(activity);
        mainBannerAd.show(activity);
        return;
      }
      case 1: {
        dialogs.FileNameDialog dialog = (dialogs.FileNameDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        String str = "file_date";
        // Only the dialog's pending choice changes here. The sort is saved when SortClickRouter
        // mode 2 handles the confirm click.
        dialog.sortContentType = str;
        dialog.refresh();
        return;
      }
      case 2: {
        com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity activity = (com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventLogger logger = EventLogger.SHARED;
        StringBuilder sb = new StringBuilder();
        sb.append("choose_all_click_");
        int fileType = activity.mapFileType(activity.fileType);
        String fileCategoryName = logger.categoryName(fileType);
        sb.append(fileCategoryName);
        // The choose-all event is logged before the toggle, so it fires even when the adapter is
        // missing.
        logger.logChoose(sb.toString());
        FileListAdapter adapter2 = activity.adapter;
        // If all items are selected, every item is cleared. Otherwise every item is set to the
        // negation of a fresh isAllSelected, which selects them all. A null adapter skips both
        // branches.
        boolean allSelected = adapter2 != null && adapter2.isAllSelected() ? true : false;
        if (allSelected) {
          AdFileListAdapter adapter = activity.adapter;
          if (adapter != null) {
            java.util.Iterator<model.FileItem> iterator = adapter.dataList.iterator();
            while (iterator.hasNext()) {
              iterator.next().selected = false;
            }
            adapter.refresh();
          }
        } else {
          AdFileListAdapter adapter = activity.adapter;
          if (adapter != null) {
            boolean wasAllSelected = adapter.isAllSelected();
            java.util.Iterator<model.FileItem> iterator = adapter.dataList.iterator();
            while (iterator.hasNext()) {
              iterator.next().selected = (wasAllSelected != false ? false : true);
            }
            adapter.refresh();
          }
        }
        // updateSelection(true, true) runs after the toggle on every path, including when the
        // adapter is null.
        activity.updateSelection(true, true);
        return;
      }
      case 3: {
        popups.ConfigDialog dialog = (popups.ConfigDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Both EventLogger flags are changed before the click event is logged and before
        // presenter.grant runs.
        EventLogger.firebaseReady = false;
        EventLogger.logFileReady = true;
        EventLogger.SHARED.logEvent("permission10_2", "permission2_10_goset_click");
        dialog.presenter.grant();
        dialog.dismiss();
        return;
      }
      default: {
        com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.JumpToPageDialog.PageJumpListener holder = new com.lanlevio.document.reader.my.pdf.utils.debug.PageJumpCallback();
        // The dialog gets 1 and 100 along with a new PageJumpCallback. It is set up and marked not
        // dismissible before it is shown, and a new one is built on every click.
        int topic = 1;
        int i = 100;
        dialog.JumpToPageDialog dialog2 = new dialog.JumpToPageDialog(activity, topic, i, holder);
        dialog2.setupView();
        dialog2.setDismissible(false);
        dialog2.show();
        return;
      }
    }
  }
}
