/*
 * Routes a click from the ad debug screen by mode. Mode 0 fetches the home native banner ad for
 * the activity and shows it. Every other mode opens a multi-choice dialog over the activity's
 * shared tables of native banner names, enabled flags and codes.
 */
package app.click;

import ads.HomeNativeBannerAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdConfigClickListener implements android.view.View.OnClickListener {
  public final int mode;

  public final com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity;

  public AdConfigClickListener(com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Only 0 has its own case, so any other value, negatives included, falls through to the config
    // dialog.
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HomeNativeBannerAd ad = HomeNativeBannerAd.companion.get(activity);
        ad.show(activity);
        return;
      }
      default: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showMultiChoiceDialog("Native Banner Config", com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.nativeBannerNames, com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.nativeBannerEnabled, com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.nativeBannerCodes);
        return;
      }
    }
  }
}
