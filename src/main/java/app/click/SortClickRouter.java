package app.click;

import ads.ThirdPartySplashAds;
import app.analytics.EventLogger;
import dialog.ExitDialog;
import dialog.DeleteDialog;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.R;

/**
 * Dispatches on mode, and target must match the type that mode casts it to. Modes 0 to 4 have
 * their own cases, and any other value is treated as a ScanDialog.
 */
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
        // For example, asc with file_name logs sort_ok_click_na, and file_date with any order
        // other than asc logs sort_ok_click_dd. Any other content type takes the s letter, and any
        // order other than asc, including null, counts as descending.
        sb.append("sort_ok_click_");
        java.lang.String sortOrderType = dialog.sortOrderType;
        java.lang.String eq = "asc";
        boolean ascending = Intrinsics.areEqual(sortOrderType, eq);
        java.lang.String id = "";
        if (ascending) {
          java.lang.String sortContentType = dialog.sortContentType;
          java.lang.String eq1 = "file_date";
          if (Intrinsics.areEqual(sortContentType, eq1)) {
            id = "da";
          } else {
            eq1 = "file_name";
            if (Intrinsics.areEqual(sortContentType, eq1)) {
              id = "na";
            } else {
              id = "sa";
            }
          }
        } else {
          java.lang.String sortContentType2 = dialog.sortContentType;
          java.lang.String eq2 = "file_date";
          if (Intrinsics.areEqual(sortContentType2, eq2)) {
            id = "dd";
          } else {
            eq2 = "file_name";
            if (Intrinsics.areEqual(sortContentType2, eq2)) {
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
        java.lang.String sortContentType3 = dialog.sortContentType;
        config.ConfigProvider.Companion companion = config.ConfigProvider.companion;
        android.content.Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        config.ConfigProvider provider = companion.get(context);
        java.lang.String sortContentType5 = provider.getSortContentType();
        // When both content type and order equal the stored ones, the dialog just closes. Nothing
        // is saved and onConfirm is not called, but the event above is already logged.
        if (Intrinsics.areEqual(sortContentType3, sortContentType5)) {
          java.lang.String sortOrderType2 = dialog.sortOrderType;
          android.content.Context context2 = dialog.getContext();
          Intrinsics.checkNotNullExpressionValue(context2, "context");
          config.ConfigProvider provider3 = companion.get(context2);
          java.lang.String sortOrderType3 = provider3.getSortOrderType();
          if (Intrinsics.areEqual(sortOrderType2, sortOrderType3)) {
            dialog.dismiss();
            return;
          }
        }
        android.content.Context context3 = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        config.ConfigProvider provider4 = companion.get(context3);
        java.lang.String sortContentType6 = dialog.sortContentType;
        java.lang.String sortOrderType4 = dialog.sortOrderType;
        Intrinsics.checkNotNullParameter(sortContentType6, "sortContentType");
        Intrinsics.checkNotNullParameter(sortOrderType4, "sortOrderType");
        // The in-memory provider is updated first, then the pair is persisted as "content,order",
        // for example "file_name,asc".
        provider4.sortContentType = sortContentType6;
        provider4.sortOrderType = sortOrderType4;
        java.lang.String value = new java.lang.StringBuilder().append(sortContentType6).append(',').append(sortOrderType4).toString();
        settings.PrefsHelper helper = settings.PrefsHelper.instance.get(provider4.context);
        boolean b = true;
        helper.putString("pi_st", value, b);
        // The listener fires only after the new values are stored, so it reads the updated sort.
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
        helper.show(activity, msg);
        return;
      }
      default: {
        scan.ScanDialog dialog2 = (scan.ScanDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog2, "this$0");
        // The result callback runs before the dialog is dismissed.
        dialog2.callback.onResult();
        dialog2.dismiss();
        return;
      }
    }
  }
}
