/*
 * Dispatches one click to one of five actions chosen by mode, casting target to the type that mode
 * expects, so a mismatched pair throws ClassCastException when clicked. Mode 0 opens the full ad
 * config dialog, and 1 clears a search field and schedules a refresh. Mode 2 acts as a back
 * button, 3 removes a guide overlay, and any other mode starts the feedback screen.
 */
package app.click;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.EntranceCrashHandleActivity;
import com.lanlevio.document.reader.my.pdf.R;

public final class DebugClickRouter implements android.view.View.OnClickListener {
  public final int mode;

  public final Object target;

  public DebugClickRouter(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch (mode) {
      case 0: {
        com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity activity = (com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showMultiChoiceDialog("Full Config", com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.fullNames, com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.fullEnabled, com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity.fullCodes);
        return;
      }
      case 1: {
        com.lanlevio.document.reader.my.pdf.main.SearchFragment fragment = (com.lanlevio.document.reader.my.pdf.main.SearchFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        android.widget.EditText editText = fragment.searchEditText;
        if (editText != null) {
          editText.setText("");
        }
        // syncSearchText runs only after the text is cleared, so it sees the empty field.
        fragment.syncSearchText();
        // The field is read again rather than reused. The refresh runnable is posted 300 ms later
        // on that view only when the field exists, so a null field skips the refresh entirely.
        android.widget.EditText searchField = fragment.searchEditText;
        if (searchField != null) {
          tasks.RefreshRunnable runnable = new tasks.RefreshRunnable(fragment, 0);
          searchField.postDelayed(runnable, 300);
        }
        return;
      }
      case 2: {
        android.app.Activity activity = (com.lanlevio.document.reader.my.pdf.pages.FileListMyPDFActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
        return;
      }
      case 3: {
        android.widget.FrameLayout layout = (com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanGuideLayout) this.target;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        try {
          // The overlay is hidden first and then detached. If its parent is not a ViewGroup, it
          // stays attached but invisible. Any exception is logged under the tag "lfgls2" instead
          // of escaping the click handler.
          layout.setVisibility(View.GONE);
          android.view.ViewParent parent = layout.getParent();
          android.view.ViewGroup group = null;
          if (parent instanceof android.view.ViewGroup) {
            group = (android.view.ViewGroup) parent;
          }
          if (group != null) {
            group.removeView(layout);
          }
        } catch (Throwable error) {
          com.drojian.pdfscanner.loglib.ErrorLogger.log(error, "lfgls2");
        }
        return;
      }
      default: {
        android.app.Activity activity = (com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The subject is the feedback title string formatted with the app name. It is passed with
        // the recipient as the "es_e" and "es_es" extras to EntranceCrashHandleActivity.
        String subject = activity.getString(R.string.fb_feedback_email_title, activity.getString(R.string.app_name));
        Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.fb_fe\u2026tring(R.string.app_name))");
        android.content.Intent intent = new android.content.Intent(activity, EntranceCrashHandleActivity.class);
        intent.putExtra("es_e", "feedback@reader.example");
        intent.putExtra("es_es", subject);
        activity.startActivity(intent);
        return;
      }
    }
  }
}
