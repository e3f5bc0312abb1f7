/*
 * Routes clicks by mode, with target cast as each mode needs. Most of the work is in mode 2, which
 * confirms a sort choice from the file name dialog. It logs the choice, dismisses early when the
 * choice matches the saved sort, and otherwise stores it in the config provider and preferences
 * before notifying the dialog's listener. The other modes show the splash ad, close delete or exit
 * dialogs, show a missing-file toast or, by default, report a scan result.
 */
package app.click;

import ads.ThirdPartySplashAds;
import app.analytics.EventLogger;
import dialog.ExitDialog;
import dialog.DeleteDialog;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.R;

public final class SortClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public SortClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The factory instance for the activity is shown directly, with none of the readiness
        // checks used in other routers' ad modes.
        ThirdPartySplashAds.factory.get(activity).show(activity);
        return;
      }
      case 1: {
        dialogs.BaseDialog dialog = (DeleteDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        return;
      }
      case 2: {
        dialogs.FileNameDialog dialog = (dialogs.FileNameDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        EventLogger logger = EventLogger.SHARED;
        StringBuilder sb = new StringBuilder();
        sb.append("sort_ok_click_");
        java.lang.String sortOrderType = dialog.sortOrderType;
        java.lang.String ascOrder = "asc";
        // The event suffix is two letters. The first is d for file_date, n for file_name or s for
        // any other content type. The second is a for "asc" or d for any other order. For example,
        // file_name with desc logs "sort_ok_click_nd".
        boolean ascending = Intrinsics.areEqual(sortOrderType, ascOrder);
        java.lang.String id = "";
        if (ascending) {
          java.lang.String sortContentType = dialog.sortContentType;
          java.lang.String expectedType = "file_date";
          if (Intrinsics.areEqual(sortContentType, expectedType)) {
            id = "da";
          } else {
            expectedType = "file_name";
            if (Intrinsics.areEqual(sortContentType, expectedType)) {
              id = "na";
            } else {
              id = "sa";
            }
          }
        } else {
          java.lang.String sortContentType = dialog.sortContentType;
          java.lang.String expectedType = "file_date";
          if (Intrinsics.areEqual(sortContentType, expectedType)) {
            id = "dd";
          } else {
            expectedType = "file_name";
            if (Intrinsics.areEqual(sortContentType, expectedType)) {
              id = "nd";
            } else {
              id = "sd";
            }
          }
        }
        sb.append(id);
        java.lang.String itemId = sb.toString();
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        String category = "sort";
        logger.logEvent(category, itemId);
        java.lang.String selectedContentType = dialog.sortContentType;
        config.ConfigProvider.Companion companion = config.ConfigProvider.companion;
        android.content.Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        config.ConfigProvider provider = companion.get(context);
        java.lang.String savedContentType = provider.getSortContentType();
        // The save and onSortChanged are skipped only when both the content type and the order
        // type equal the provider's current values.
        if (Intrinsics.areEqual(selectedContentType, savedContentType)) {
          java.lang.String selectedOrderType = dialog.sortOrderType;
          android.content.Context context2 = dialog.getContext();
          Intrinsics.checkNotNullExpressionValue(context2, "context");
          config.ConfigProvider savedProvider = companion.get(context2);
          java.lang.String savedOrderType = savedProvider.getSortOrderType();
          if (Intrinsics.areEqual(selectedOrderType, savedOrderType)) {
            dialog.dismiss();
            return;
          }
        }
        android.content.Context targetContext = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(targetContext, "context");
        // companion.get is called again with the dialog's context, and the provider it returns is
        // the one whose fields and preferences are updated below.
        config.ConfigProvider targetProvider = companion.get(targetContext);
        java.lang.String newContentType = dialog.sortContentType;
        java.lang.String newOrderType = dialog.sortOrderType;
        // A null content or order type fails here, before the provider fields or the preferences
        // are touched.
        Intrinsics.checkNotNullParameter(newContentType, "sortContentType");
        Intrinsics.checkNotNullParameter(newOrderType, "sortOrderType");
        targetProvider.sortContentType = newContentType;
        targetProvider.sortOrderType = newOrderType;
        // The value is stored as "content,order" under "pi_st", for example "file_name,desc". The
        // provider fields are already updated when onSortChanged runs, and the dialog is dismissed
        // only after it returns.
        java.lang.String value = new java.lang.StringBuilder().append(newContentType).append(',').append(newOrderType).toString();
        settings.PrefsHelper helper = settings.PrefsHelper.instance.get(targetProvider.context);
        boolean b = true;
        helper.putString("pi_st", value, b);
        dialog.listener.onSortChanged();
        dialog.dismiss();
        return;
      }
      case 3: {
        dialogs.BaseDialog dialog = (ExitDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        return;
      }
      case 4: {
        android.app.Activity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        toast.ToastUtil helper = toast.ToastUtil.INSTANCE;
        String msg = activity.getString(R.string.file_not_exist);
        // Only the toast is shown, and the activity stays open.
        helper.show(activity, msg);
        return;
      }
      default: {
        scan.ScanDialog dialog2 = (scan.ScanDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog2, "this$0");
        // For any mode other than 0 to 4, the scan callback runs before the dialog is dismissed.
        dialog2.callback.onResult();
        dialog2.dismiss();
        return;
      }
    }
  }
}
